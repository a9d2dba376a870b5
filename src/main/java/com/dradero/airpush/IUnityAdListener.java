/*
 * Callbacks the Unity side implements to receive ad events, with SDK types flattened to strings
 * and ints.
 */
package com.dradero.airpush;

public interface IUnityAdListener {
  void onAdLoading();
  void onAdLoaded();
  void onNoFill(String message);
  void onError(String type, String message);
  void onAdExpanded();
  void onAdClosed();
  void onAdClicked();
  // ordinal of the AdConfig.AdType
  void onAdCached(int type);
}
