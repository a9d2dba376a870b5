/*
 * Wraps an Appnext rewarded video in AdBase. One RewardedVideoAdListener handles both the shared
 * interstitial events and the extra video-ended callback. create builds both from an ad id and the
 * Unity listener.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.unity3d.player.UnityPlayer;

public class AppNextRewardedVideo extends AdBase {
  public AppNextRewardedVideo(RewardedVideo ad, RewardedVideoAdListener listener) {
    super(ad);
    subscribeListener(ad, listener);
    // Registered in addition to the five callbacks set by subscribeListener.
    ad.setOnVideoEndedCallback(listener);
  }

  public static AppNextRewardedVideo create(String adId, IRewardedVideoAdListener listener) {
    return new AppNextRewardedVideo(
      new RewardedVideo(UnityPlayer.currentActivity, adId),
      new RewardedVideoAdListener(listener)
    );
  }
}
