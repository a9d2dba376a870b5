package com.nordenor.android.sdk.listeners;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.FacebookAdapter;
import com.nordenor.android.sdk.type.AdNetworkType;

/**
 * Facebook's events for the adapter: the loaded ad fills the assets; Facebook decides the
 * impression.
 */
public class ClientFacebookNativeAdListener implements AdListener {

    private final AdClientNativeAd nativeAd;
    private final FacebookAdapter adapter;
    private final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.FACEBOOK) {};

    public ClientFacebookNativeAdListener(AdClientNativeAd nativeAd, FacebookAdapter adapter) {
        this.nativeAd = nativeAd;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.fillNativeAd((NativeAd) ad);
        delegate.onLoadedAd(nativeAd, true);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        delegate.onFailedToReceiveAd(nativeAd, error != null ? error.getErrorMessage() : null);
    }

    @Override
    public void onAdClicked(Ad ad) {
        delegate.onShowAdScreen(nativeAd);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        adapter.setShowedMinimalTimeFromSupportNetwork(true);
        adapter.setImpressionsSentBySupportNetwork(true);
        delegate.onReceivedAd(nativeAd);
    }
}
