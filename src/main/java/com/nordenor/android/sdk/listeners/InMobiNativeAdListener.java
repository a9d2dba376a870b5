package com.nordenor.android.sdk.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.networks.adapters.nativeadapters.InMobiAdapter;
import com.nordenor.android.sdk.type.AdNetworkType;

import org.json.JSONObject;

/**
 * InMobi's load events for the adapter: the ad's JSON content fills the assets.
 */
public class InMobiNativeAdListener implements InMobiNative.NativeAdListener {

    private final AdClientNativeAd nativeAd;
    private final InMobiAdapter adapter;
    private final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.IN_MOBI_V3) {};

    public InMobiNativeAdListener(AdClientNativeAd nativeAd, InMobiAdapter adapter) {
        this.nativeAd = nativeAd;
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSucceeded(InMobiNative ad) {
        try {
            JSONObject content = new JSONObject(String.valueOf(ad.getAdContent()));
            JSONObject icon = content.optJSONObject("icon");
            JSONObject screenshots = content.optJSONObject("screenshots");
            adapter.addImageAsset("icon_img", new ImageAsset(icon != null ? icon.optString("url", null) : null, 0, 0));
            adapter.addImageAsset("main_img", new ImageAsset(screenshots != null ? screenshots.optString("url", null) : null, 0, 0));
            adapter.addTextAsset("title_asset", content.optString("title", null));
            adapter.addTextAsset("description_asset", content.optString("description", null));
            adapter.addTextAsset("rating_asset", content.has("rating") ? content.optString("rating") : null);
            adapter.addTextAsset("cta_asset", content.optString("cta", null));
            delegate.onLoadedAd(nativeAd, true);
        } catch (Exception e) {
            delegate.onFailedToReceiveAd(nativeAd, String.valueOf(e));
        }
    }

    @Override
    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
        delegate.onFailedToReceiveAd(nativeAd, status != null ? status.getMessage() : null);
    }

    @Override
    public void onUserLeftApplication(InMobiNative ad) {
        delegate.onShowAdScreen(nativeAd);
    }
}
