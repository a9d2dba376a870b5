package com.dradero.inneractive.banner;

/**
 * Callbacks Unity receives for Inneractive banner events.
 */
public interface IUnityAdListener {
  void onAdLoaded();
  // name of the SDK's error code
  void onAdFailed(String errorCode);
  void onAdClicked();
}
