package com.nordenor.android.sdk.nativeads;

/**
 * The host's events of a native ad; they arrive on the main thread.
 */
public interface NativeAdListener {
    void onLoadedAd(AdClientNativeAd ad);

    void onFailedToReceiveAd(AdClientNativeAd ad, String message);

    /** The ad's impression was counted. */
    void onReceivedAd(AdClientNativeAd ad);

    /** The ad was clicked and its screen opened. */
    void onShowAdScreen(AdClientNativeAd ad);
}
