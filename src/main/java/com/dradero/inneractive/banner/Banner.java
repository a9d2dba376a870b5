package com.dradero.inneractive.banner;

import android.app.Activity;

import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;

/**
 * Banner backed by an InneractiveAdView, built on the UI thread with the user config, keywords and
 * refresh interval, sized to wrap its content.
 */
public class Banner extends BannerBase<InneractiveAdView> {
  static final String TAG = "Unity-InneractiveBanner";
  @Override protected String TAG() { return TAG; }

  public Banner(
    final Activity activity, boolean isTopBanner, final String appId,
    final InneractiveUserConfig config, final int refreshInterval,
    final IUnityAdListener listener, final String keywords
  ) {
    super(activity, isTopBanner, BannerMode.WrapContent.instance, new Fn1<InneractiveAdView>() {
      @Override public InneractiveAdView run() {
        InneractiveAdView banner = new InneractiveAdView(activity, appId);
        banner.setUserParams(config);
        banner.setKeywords(keywords);
        banner.setRefreshInterval(refreshInterval);
        banner.setBannerAdListener(new InneractiveAdView.BannerAdListener() {
          @Override public void onBannerLoaded(InneractiveAdView view) { listener.onAdLoaded(); }
          @Override public void onBannerFailed(InneractiveAdView view, InneractiveErrorCode errorCode) {
            listener.onAdFailed(errorCode.toString());
          }
          @Override public void onBannerClicked(InneractiveAdView view) { listener.onAdClicked(); }
        });
        return banner;
      }
    });
  }

  @Override protected void loadRunsOnUiThread() {
    banner.loadAd();
  }

  @Override protected void beforeDestroyRunsOnUiThread() {
    banner.destroy();
    super.beforeDestroyRunsOnUiThread();
  }
}
