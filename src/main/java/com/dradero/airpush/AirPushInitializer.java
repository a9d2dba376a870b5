/*
 * Configures the ad SDK and exposes banner and interstitial calls for Unity. The constructor
 * writes all settings through static AdConfig setters and only then creates Main. A single
 * AirPushAdListenerBridge is shared by Main and every later call, so all events reach the same
 * listener. Banner calls are posted to the activity's UI thread; interstitial calls run on the
 * caller's thread.
 */
package com.dradero.airpush;

import android.app.Activity;

import com.hlbjif.oouran299320.AdConfig;
import com.hlbjif.oouran299320.Main;

public class AirPushInitializer {
  final Main main;
  final Activity activity;
  final AirPushAdListenerBridge listenerBridge;

  public AirPushInitializer(
    Activity activity,
    IUnityAdListener listener,
    int appId,
    String apiKey,
    int placementId,
    boolean isTestMode
  ) {
    // Settings are written before Main is built below; caching is always enabled, whatever
    // arguments are given.
    AdConfig.setAppId(appId);
    AdConfig.setApiKey(apiKey);
    AdConfig.setCachingEnabled(true);
    AdConfig.setPlacementId(placementId);
    AdConfig.setTestMode(isTestMode);

    this.activity = activity;
    listenerBridge = new AirPushAdListenerBridge(listener);
    main = new Main(activity, listenerBridge);
  }

  public void startBanner() {
    activity.runOnUiThread(
      new Runnable() {
        @Override
        public void run() {
          main.start360BannerAd(listenerBridge);
        }
      }
    );
  }

  public void removeBanner() {
    activity.runOnUiThread(
      new Runnable() { @Override public void run() {
        main.remove360BannerAd(listenerBridge);
      }}
    );
  }

  /**
   * The type goes through AirPushAdType.fromInt, so codes outside 0 to 4 throw before the SDK is
   * reached.
   */
  public void loadInterstitial(int type) {
    main.startInterstitialAd(AirPushAdType.fromInt(type), listenerBridge);
  }

  /**
   * Shows the ad cached for that type; callers must handle the declared checked Exception.
   */
  public void showInterstitial(int type) throws Exception {
    main.showCachedAd(AirPushAdType.fromInt(type), listenerBridge);
  }
}
