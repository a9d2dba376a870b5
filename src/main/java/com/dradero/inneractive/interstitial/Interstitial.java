package com.dradero.inneractive.interstitial;

import android.app.Activity;

import com.dradero.tlplib.ads.IStandardInterstitial;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;

/**
 * Inneractive interstitial, built on the UI thread; load and show are posted there after it.
 */
public class Interstitial implements IStandardInterstitial {
  private final Activity activity;
  /**
   * Assigned on the UI thread, read from the Unity thread in isReady.
   */
  private volatile InneractiveInterstitialView interstitial;

  public Interstitial(
    final Activity activity, final String appId, final InneractiveUserConfig config,
    final String keywords, final IUnityAdListener listener, final boolean isPortrait, final int skipMode
  ) {
    this.activity = activity;
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        InneractiveInterstitialView view = new InneractiveInterstitialView(activity, appId);
        view.setUserParams(config);
        view.setKeywords(keywords);
        view.setPortrait(isPortrait);
        view.setSkipMode(skipMode);
        view.setInterstitialAdListener(new InneractiveInterstitialView.InterstitialAdListener() {
          @Override public void onInterstitialLoaded(InneractiveInterstitialView v) { listener.onAdLoaded(); }
          @Override public void onInterstitialFailed(InneractiveInterstitialView v, InneractiveErrorCode errorCode) {
            listener.onAdFailed(errorCode.toString());
          }
          @Override public void onInterstitialShown(InneractiveInterstitialView v) { listener.onAdShown(); }
          @Override public void onInterstitialDismissed(InneractiveInterstitialView v) { listener.onAdDismissed(); }
        });
        interstitial = view;
      }
    });
  }

  @Override public void load() {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() { interstitial.loadAd(); }
    });
  }

  @Override public boolean isReady() {
    return interstitial != null && interstitial.isReady();
  }

  @Override public void show() {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() { interstitial.showAd(); }
    });
  }
}
