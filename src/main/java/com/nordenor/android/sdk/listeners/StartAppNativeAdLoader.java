package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.StartAppNativeAdapter;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Loads one StartApp native ad as soon as it is made, and hands its details to the adapter.
 */
public class StartAppNativeAdLoader implements AdEventListener {

    private final AdClientNativeAd nativeAd;
    private final StartAppNativeAdapter adapter;
    private final StartAppNativeAd startAppNativeAd;
    private final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.START_APP) {};

    public StartAppNativeAdLoader(AdClientNativeAd nativeAd, StartAppNativeAdapter adapter) {
        this.nativeAd = nativeAd;
        this.adapter = adapter;
        startAppNativeAd = new StartAppNativeAd(nativeAd.getContext());
        startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1), this);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (startAppNativeAd.getNativeAds().isEmpty()) {
            delegate.onFailedToReceiveAd(nativeAd, "No ads");
            return;
        }
        adapter.fillNativeAd(startAppNativeAd.getNativeAds().get(0));
        delegate.onLoadedAd(nativeAd, true);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        delegate.onFailedToReceiveAd(nativeAd, ad != null ? ad.getErrorMessage() : null);
    }
}
