package com.dradero.aerserv_wrapper;

/**
 * Callbacks Unity receives for AerServ banner events.
 */
public interface IAdListener {
  void onAdLoaded();
  void onAdFailed(String reason);
  void onAdImpression();
  void onAdClicked();
}
