package com.nornera.android.ads.interstitial;

import com.nornera.android.ads.AdError;

/**
 * Events of an {@link InterstitialAdView}.
 */
public interface InterstitialAdViewListener
{
  void onAdLoaded(InterstitialAdView adView);

  void onAdDismissed(InterstitialAdView adView);

  void onAdClicked(InterstitialAdView adView);

  void onAdError(InterstitialAdView adView, AdError error);
}
