package com.nordenor.android.sdk.nativeads;

import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.util.AdClientLog;

/**
 * Hands a network's events on to the native ad (and through it to the host's listener). It may be
 * called on any thread.
 */
public abstract class NativeAdDelegate {

    private final AdNetworkType networkType;

    public NativeAdDelegate(AdNetworkType networkType) {
        this.networkType = networkType;
    }

    public void onLoadedAd(AdClientNativeAd ad, boolean loaded) {
        AdClientLog.d("AdClientSDK", networkType + ": loaded", null);
        ad.onAdLoaded();
    }

    public void onFailedToReceiveAd(AdClientNativeAd ad) {
        onFailedToReceiveAd(ad, null);
    }

    public void onFailedToReceiveAd(AdClientNativeAd ad, String message) {
        AdClientLog.d("AdClientSDK", networkType + ": failed " + message, null);
        ad.onAdFailed(networkType + ": " + message);
    }

    public void onShowAdScreen(AdClientNativeAd ad) {
        AdClientLog.d("AdClientSDK", networkType + ": show ad screen", null);
        ad.onAdClicked();
    }

    /** The impression; repeats for the same ad are ignored. */
    public void onReceivedAd(AdClientNativeAd ad) {
        AdClientLog.d("AdClientSDK", networkType + ": impression", null);
        ad.onImpression();
    }
}
