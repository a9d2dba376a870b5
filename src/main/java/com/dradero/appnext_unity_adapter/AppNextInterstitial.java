/*
 * Creates an Appnext interstitial for an ad id on the current Unity activity and wraps it in
 * AdBase. Its events pass through an InterstitialAdListener bridge. The constructor is private, so
 * instances come only from create.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.ads.interstitial.Interstitial;
import com.unity3d.player.UnityPlayer;

public class AppNextInterstitial extends AdBase {
  private AppNextInterstitial(Interstitial ad, IInterstitialAdListener listener) {
    super(ad);
    subscribeListener(ad, new InterstitialAdListener(listener));
  }

  public static AppNextInterstitial create(String adId, IInterstitialAdListener listener) {
    Interstitial ad = new Interstitial(UnityPlayer.currentActivity, adId);
    return new AppNextInterstitial(ad, listener);
  }
}
