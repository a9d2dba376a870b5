package com.dradero.nornera_unity_adapter;

/**
 * The interstitial events Unity receives (implemented on the Unity side), as the SDK's
 * InterstitialAd listener gives them, without the ad.
 */
public interface InterstitialListenerInterface {
    void onAdReady();

    void onAdError(String error);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
