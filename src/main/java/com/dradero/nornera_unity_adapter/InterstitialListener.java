package com.dradero.nornera_unity_adapter;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.interstitial.InterstitialAd;
import com.nornera.android.ads.interstitial.InterstitialAdListener;

/**
 * Forwards the InterstitialAd events to Unity.
 */
public class InterstitialListener implements InterstitialAdListener {
    private final InterstitialListenerInterface listener;

    public InterstitialListener(InterstitialListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        listener.onAdReady();
    }

    @Override
    public void onAdError(InterstitialAd interstitialAd, AdError error) {
        listener.onAdError(String.valueOf(error));
    }

    @Override
    public void onAdOpened(InterstitialAd interstitialAd) {
        listener.onAdOpened();
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        listener.onAdClosed();
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        listener.onAdClicked();
    }
}
