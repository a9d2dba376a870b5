// Stand-in for the AirPush ad SDK's entry point: no network; placement 0 gets no fill, any other gets an ad.
package com.hlbjif.oouran299320;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumSet;

public class Main {
  private final Activity activity;
  private final EnumSet<AdConfig.AdType> cached = EnumSet.noneOf(AdConfig.AdType.class);
  private View banner;

  public Main(Activity activity, AdListener listener) {
    this.activity = activity;
  }

  private boolean fill(AdListener listener) {
    listener.onAdLoading();
    if (AdConfig.placementId == 0) {
      listener.onError(AdListener.ErrorType.NO_FILL, "No ad for placement 0");
      return false;
    }
    return true;
  }

  public void start360BannerAd(AdListener listener) {
    if (banner != null || !fill(listener)) return;
    banner = new View(activity);
    banner.setBackgroundColor(0xFF3F51B5);
    activity.addContentView(banner, new FrameLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, 50, Gravity.BOTTOM));
    listener.onAdLoaded();
  }

  public void remove360BannerAd(AdListener listener) {
    if (banner == null) return;
    ((ViewGroup) banner.getParent()).removeView(banner);
    banner = null;
    listener.onAdClosed();
  }

  public void startInterstitialAd(AdConfig.AdType type, AdListener listener) {
    if (!fill(listener)) return;
    listener.onAdLoaded();
    if (AdConfig.cachingEnabled) {
      cached.add(type);
      listener.onAdCached(type);
    }
  }

  /**
   * There is no screen to show, so the ad closes as soon as it opens.
   */
  public void showCachedAd(AdConfig.AdType type, AdListener listener) throws Exception {
    if (!cached.remove(type)) throw new Exception("No cached " + type + " ad");
    listener.onAdExpanded();
    listener.onAdClosed();
  }
}
