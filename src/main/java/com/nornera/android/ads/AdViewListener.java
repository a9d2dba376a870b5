package com.nornera.android.ads;

/**
 * Events of an {@link AdView}, called on the main thread.
 */
public interface AdViewListener
{
  void onAdLoaded(AdView adView);

  void onAdError(AdView adView, AdError error);

  void onAdClicked(AdView adView);
}
