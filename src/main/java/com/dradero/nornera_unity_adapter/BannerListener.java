package com.dradero.nornera_unity_adapter;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdView;
import com.nornera.android.ads.AdViewListener;

/**
 * Forwards the banner's AdView events to Unity.
 */
public class BannerListener implements AdViewListener {
    private final AdViewListenerInterface listener;

    public BannerListener(AdViewListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdView adView) {
        listener.onAdLoaded();
    }

    @Override
    public void onAdError(AdView adView, AdError error) {
        listener.onAdError(String.valueOf(error));
    }

    @Override
    public void onAdClicked(AdView adView) {
        listener.onAdClicked();
    }
}
