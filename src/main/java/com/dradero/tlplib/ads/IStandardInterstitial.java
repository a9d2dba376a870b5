package com.dradero.tlplib.ads;

/**
 * What Unity calls on every interstitial.
 */
public interface IStandardInterstitial {
  void load();
  boolean isReady();
  void show();
}
