package com.dradero.inneractive.interstitial;

/**
 * Callbacks Unity receives for Inneractive interstitial events.
 */
public interface IUnityAdListener {
  void onAdLoaded();
  // name of the SDK's error code
  void onAdFailed(String errorCode);
  void onAdShown();
  void onAdDismissed();
}
