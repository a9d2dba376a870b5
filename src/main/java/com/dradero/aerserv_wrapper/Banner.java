/*
 * Wraps an AerServ banner for a Unity game, reusing BannerBase for placement and lifecycle hooks.
 * The base gets the current Unity activity, a top or bottom flag, wrap-content sizing and a
 * factory that builds the AerServBanner. This class then configures the view on load, drives play
 * and pause from visibility, and kills it in the destroy hook.
 */
package com.dradero.aerserv_wrapper;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.unity3d.player.UnityPlayer;

public class Banner extends BannerBase<AerServBanner> {
  static final String TAG = "Unity-AerservBanner";

  @Override
  protected String TAG() {
    return TAG;
  }

  private String placement;
  private IAdListener listener;

  public Banner(String placement, boolean top, final IAdListener listener) {
    super(
      UnityPlayer.currentActivity,
      top, BannerMode.WrapContent.instance,
      new Fn1<AerServBanner>() {
        @Override
        public AerServBanner run() {
          return new AerServBanner(UnityPlayer.currentActivity);
        }
      }
    );
    this.placement = placement;
    this.listener = listener;
  }

  @Override
  protected void loadRunsOnUiThread() {
    // Uses the placement saved by the constructor; preloading is requested, and SDK events reach
    // the caller's listener through AdListenerBridge.
    banner.configure(new AerServConfig(
      activity, placement
    ).setEventListener(new AdListenerBridge(listener)).setPreload(true));
  }

  @Override
  protected void setVisibilityRunsOnUiThread(boolean visible) {
    super.setVisibilityRunsOnUiThread(visible);
    // Showing calls show and then play; hiding only pauses, so the configured banner can resume
    // later.
    if (visible) {
      banner.show();
      banner.play();
    }
    else {
      banner.pause();
    }
  }

  protected @Override void beforeDestroyRunsOnUiThread() {
    super.beforeDestroyRunsOnUiThread();
    // The base hook runs first, then the AerServ view is killed.
    banner.kill();
  }
}
