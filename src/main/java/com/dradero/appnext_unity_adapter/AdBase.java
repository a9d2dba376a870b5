/*
 * Holds one Appnext ad and exposes its loaded state, load and show. subscribeListener registers
 * one bridge for click, close, error, loaded and opened events, and each subclass calls it from
 * its constructor.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.core.Ad;

public abstract class AdBase {
  private final Ad ad;

  AdBase(Ad ad) {
    this.ad = ad;
  }

  static void subscribeListener(Ad ad, InterstitialAdListener bridge) {
    ad.setOnAdClickedCallback(bridge);
    ad.setOnAdClosedCallback(bridge);
    ad.setOnAdErrorCallback(bridge);
    ad.setOnAdLoadedCallback(bridge);
    ad.setOnAdOpenedCallback(bridge);
  }

  public boolean ready() {
    return ad.isAdLoaded();
  }

  public void load() { ad.loadAd(); }
  public void show() { ad.showAd(); }
}
