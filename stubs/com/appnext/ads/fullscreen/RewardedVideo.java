// Stand-in for the Appnext ad SDK's rewarded video: its video ends each time it is shown.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Ad {
  private OnVideoEnded onVideoEnded;

  public RewardedVideo(Context context, String placementID) {
    super(context, placementID, "video");
  }

  public void setOnVideoEndedCallback(OnVideoEnded callback) { onVideoEnded = callback; }

  @Override protected void played() {
    if (onVideoEnded != null) onVideoEnded.videoEnded();
  }
}
