package com.nordenor.android.sdk.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad network's native ad: it loads the ad, fills the assets under the shared keys, wires the
 * network's click and impression tracking into the rendered view and reports through a
 * NativeAdDelegate.
 */
public abstract class BaseNativeAdAdapter {

    protected AdClientNativeAd nativeAd;

    // Null values are allowed: a null asset means the ad has none under that key.
    private final Map<String, String> textAssets = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, ImageAsset> imageAssets = Collections.synchronizedMap(new HashMap<String, ImageAsset>());

    private volatile boolean impressionsSentBySupportNetwork;
    private volatile boolean showedMinimalTimeFromSupportNetwork;
    private volatile boolean supportNetworkHasPrivacyIcon;

    public BaseNativeAdAdapter(AdClientNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public AdClientNativeAd getNativeAd() {
        return nativeAd;
    }

    public abstract void load() throws Exception;

    protected abstract void render(AdClientNativeAdView view);

    public void destroy() {
    }

    /** True when the network itself decides that the ad was seen and reports the impression. */
    public abstract boolean waitForShowedMinimalTimeFromSupportNetwork();

    public boolean isImpressionsSentBySupportNetwork() {
        return impressionsSentBySupportNetwork;
    }

    public void setImpressionsSentBySupportNetwork(boolean impressionsSentBySupportNetwork) {
        this.impressionsSentBySupportNetwork = impressionsSentBySupportNetwork;
    }

    public boolean isShowedMinimalTimeFromSupportNetwork() {
        return showedMinimalTimeFromSupportNetwork;
    }

    public void setShowedMinimalTimeFromSupportNetwork(boolean showedMinimalTimeFromSupportNetwork) {
        this.showedMinimalTimeFromSupportNetwork = showedMinimalTimeFromSupportNetwork;
    }

    public boolean isSupportNetworkHasPrivacyIcon() {
        return supportNetworkHasPrivacyIcon;
    }

    public void setSupportNetworkHasPrivacyIcon(boolean supportNetworkHasPrivacyIcon) {
        this.supportNetworkHasPrivacyIcon = supportNetworkHasPrivacyIcon;
    }

    /** Sends the impression through the network where the adapter has to; nothing by default. */
    public void sendImpressionsFromSupportNetwork(AdClientNativeAdView view) {
    }

    public void addImageAsset(String key, ImageAsset asset) {
        imageAssets.put(key, asset);
    }

    public void addTextAsset(String key, String value) {
        textAssets.put(key, value);
    }

    Map<String, ImageAsset> getImageAssets() {
        return imageAssets;
    }

    Map<String, String> getTextAssets() {
        return textAssets;
    }
}
