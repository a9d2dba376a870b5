/*
 * Extends the interstitial bridge with the video-ended callback. It keeps the listener typed as
 * IRewardedVideoAdListener so videoEnded can be forwarded.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideoAdListener extends InterstitialAdListener implements OnVideoEnded {
  private final IRewardedVideoAdListener videoListener;

  public RewardedVideoAdListener(IRewardedVideoAdListener listener) {
    super(listener);
    // Same object the parent holds, stored again under the narrower type.
    videoListener = listener;
  }

  @Override
  public void videoEnded() { videoListener.videoEnded(); }
}
