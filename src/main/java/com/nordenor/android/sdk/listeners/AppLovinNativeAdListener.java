package com.nordenor.android.sdk.listeners;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.AppLovinNativeAdapter;
import com.nordenor.android.sdk.type.AdNetworkType;

import java.util.List;

/**
 * Takes the first AppLovin ad, hands it to the adapter and fills the assets.
 */
public class AppLovinNativeAdListener implements AppLovinNativeAdLoadListener {

    private final AdClientNativeAd nativeAd;
    private final AppLovinNativeAdapter adapter;
    private final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.APPLOVIN) {};

    public AppLovinNativeAdListener(AdClientNativeAd nativeAd, AppLovinNativeAdapter adapter) {
        this.nativeAd = nativeAd;
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdsLoaded(List<AppLovinNativeAd> ads) {
        if (ads == null || ads.isEmpty()) {
            delegate.onFailedToReceiveAd(nativeAd, "No ads");
            return;
        }
        AppLovinNativeAd ad = ads.get(0);
        adapter.setAppLovinNativeAd(ad);
        adapter.addImageAsset("icon_img", new ImageAsset(ad.getIconUrl(), 0, 0));
        adapter.addImageAsset("main_img", new ImageAsset(ad.getImageUrl(), 0, 0));
        adapter.addTextAsset("title_asset", ad.getTitle());
        adapter.addTextAsset("description_asset", ad.getDescriptionText());
        adapter.addTextAsset("rating_asset", String.valueOf(ad.getStarRating()));
        adapter.addTextAsset("cta_asset", ad.getCtaText());
        delegate.onLoadedAd(nativeAd, true);
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        delegate.onFailedToReceiveAd(nativeAd, "Error code: " + errorCode);
    }
}
