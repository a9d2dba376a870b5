/*
 * Builds a Smaato BannerView through a factory handed to BannerBase, along with a fixed pixel size
 * chosen from the same dimension index. The factory sets the publisher, ad space, size and COPPA
 * flag, and wires in the Unity bridge and the state listener. It then turns off auto-reload and
 * scaling and starts the first load. The base class holds the banner field that the setters
 * forward keyword, search, location and reload settings to, and it calls loadRunsOnUiThread for
 * later loads.
 */
package com.dradero.smaato.banner;

import android.app.Activity;

import com.smaato.soma.AdDimension;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdSettings;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.tlplib.ads.BannerBase;
import com.dradero.tlplib.ads.BannerMode;
import com.dradero.tlplib.fns.Fn1;

public class Banner extends BannerBase<BannerView> {
  static final String TAG = "Unity-smaatoBanner";
  @Override protected String TAG() { return TAG; }

  public Banner(
    final Activity activity, final int publisherId, final int adSpaceId,
    boolean top, final int dimension, final boolean coppa,
    final BannerStateListener stateListener,
    final IUnitySmaatoListener unityListener
  ) {
    super(activity, top, getBannerMode(dimension), new Fn1<BannerView>() {
      @Override public BannerView run() {
        BannerView banner = new BannerView(activity);
        AdSettings adSettings = banner.getAdSettings();
        adSettings.setPublisherId(publisherId);
        adSettings.setAdspaceId(adSpaceId);
        // The dimension int is used as an AdDimension ordinal, so it must lie within that enum's
        // range; getBannerMode reads the same int to pick the pixel size.
        adSettings.setAdDimension(AdDimension.values()[dimension]);
        UserSettings userSettings = banner.getUserSettings();
        userSettings.setCOPPA(coppa);
        AdListenerInterface adListener = new UnityBridge(unityListener);
        banner.addAdListener(adListener);
        banner.setBannerStateListener(stateListener);
        // With auto-reload off, a new ad is fetched only on explicit loads until
        // setAutoReloadEnabled turns it on.
        banner.setAutoReloadEnabled(false);
        banner.setScalingEnabled(false);
        banner.asyncLoadNewBanner();
        return banner;
      }
    });
    // The banner starts hidden whatever the first load does.
    setVisibility(false);
  }

  public void setKeywordList(String keywordList) {
    banner.getUserSettings().setKeywordList(keywordList);
  }

  public void setSearchQuery(String searchQuery) {
    banner.getUserSettings().setSearchQuery(searchQuery);
  }

  public void setLocationUpdateEnabled(boolean locationUpdateEnabled) {
    banner.setLocationUpdateEnabled(locationUpdateEnabled);
  }

  public final void setAutoReloadFrequency(int autoReloadFrequencyInSec){
    banner.setAutoReloadFrequency(autoReloadFrequencyInSec);
  }

  public final void setAutoReloadEnabled(boolean autoReloadEnabled){
    banner.setAutoReloadEnabled(autoReloadEnabled);
  }

  /**
   * Maps the dimension index to pixels: 2 gives 728x90, while 0 and any value outside 1 to 3, such
   * as 7, fall through to 320x50.
   */
  static BannerMode.FixedSize getBannerMode(int adDimension) {
    int width, height;
    switch (adDimension) {
      case 1:
        width = 300;
        height = 250;
        break;
      case 2:
        width = 728;
        height = 90;
        break;
      case 3:
        width = 120;
        height = 50;
        break;
      case 0:
      default:
        width = 320;
        height = 50;
    }
    return new BannerMode.FixedSize(width, height);
  }

  @Override protected void loadRunsOnUiThread() {
    banner.asyncLoadNewBanner();
  }
}
