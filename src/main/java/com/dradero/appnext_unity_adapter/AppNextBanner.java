/*
 * Places an AppNextBannerView in a fixed 320 by 50 slot through BannerBase. The view comes from a
 * factory that captures the placement id and listener. Loading goes to the view's load, and each
 * time the banner becomes visible an impression is reported through onShow.
 */
package com.dradero.appnext_unity_adapter;

import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

public class AppNextBanner extends BannerBase<AppNextBannerView> {
  public static final String TAG = "Appnext-Banner";
  @Override
  protected String TAG() { return TAG; }

  public AppNextBanner(boolean top, final String placementId, final IBannerListener listener) {
    super(
      UnityPlayer.currentActivity, top,
      new BannerMode.FixedSize(320, 50),
      new Fn1<AppNextBannerView>() {
        @Override
        public AppNextBannerView run() {
          return new AppNextBannerView(UnityPlayer.currentActivity, placementId, listener);
        }
      }
    );
  }

  @Override
  protected void loadRunsOnUiThread() {
    banner.load();
  }

  @Override
  protected void setVisibilityRunsOnUiThread(boolean visible) {
    super.setVisibilityRunsOnUiThread(visible);
    // Only a change to visible reports an impression; hiding adds nothing beyond the base
    // behaviour.
    if (visible) banner.onShow();
  }
}
