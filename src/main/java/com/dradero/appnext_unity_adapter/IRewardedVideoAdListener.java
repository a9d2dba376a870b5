/*
 * Adds a video-ended notification to the interstitial callbacks, for rewarded videos.
 */
package com.dradero.appnext_unity_adapter;

public interface IRewardedVideoAdListener extends IInterstitialAdListener {
  void videoEnded();
}
