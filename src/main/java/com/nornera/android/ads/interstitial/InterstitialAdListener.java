package com.nornera.android.ads.interstitial;

import com.nornera.android.ads.AdError;

/**
 * Events of an {@link InterstitialAd}, called on the main thread.
 */
public interface InterstitialAdListener
{
  /**
   * The ad has been received and can be shown.
   */
  void onAdReady(InterstitialAd interstitialAd);

  void onAdError(InterstitialAd interstitialAd, AdError error);

  void onAdOpened(InterstitialAd interstitialAd);

  void onAdClosed(InterstitialAd interstitialAd);

  void onAdClicked(InterstitialAd interstitialAd);
}
