package com.nordenor.android.sdk.listeners;

import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.LeadboltAdapter;
import com.nordenor.android.sdk.type.AdNetworkType;

import java.util.List;

/**
 * AppTracker's (Leadbolt) native events for the adapter; also the adapter's delegate.
 */
public class AppTrackerNativeAdListener extends NativeAdDelegate implements ATNativeListener {

    private final AdClientNativeAd nativeAd;
    private final LeadboltAdapter adapter;

    public AppTrackerNativeAdListener(AdClientNativeAd nativeAd, LeadboltAdapter adapter) {
        super(AdNetworkType.LEADBOLT);
        this.nativeAd = nativeAd;
        this.adapter = adapter;
    }

    @Override
    public void onAdsLoaded(List<ATNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            onFailedToReceiveAd(nativeAd, "No ads");
            return;
        }
        adapter.fillNative(ads.get(0));
        onLoadedAd(nativeAd, true);
    }

    @Override
    public void onAdsFailed(String reason) {
        onFailedToReceiveAd(nativeAd, reason);
    }

    @Override
    public void onAdClicked(ATNativeAd ad) {
        onShowAdScreen(nativeAd);
    }
}
