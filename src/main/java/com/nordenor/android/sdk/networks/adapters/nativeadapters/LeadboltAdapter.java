/*
 * Adapts the AppTracker native ad SDK. load() registers an AppTrackerNativeAdListener built with
 * this adapter, starts a session with the API key, sends age range and gender targeting, and
 * requests ads at a fixed size. fillNative() takes a loaded ATNativeAd, stores it and publishes
 * its assets under the shared keys. render() registers the view for interaction with that ad and
 * destroy() unregisters it. Impressions go through sendImpressionsFromSupportNetwork(), which
 * relies on the listener set in load().
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import com.nordenor.android.sdk.listeners.AppTrackerNativeAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.util.AdClientLog;
import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeAdOptions;
import com.apptracker.android.track.AppTracker;

public class LeadboltAdapter extends BaseNativeAdAdapter {

    AppTrackerNativeAdListener nativeAdListener;
    private String apiKey;
    private ATNativeAd atNativeAd;

    public LeadboltAdapter(AdClientNativeAd nativeAd, String apiKey) throws Exception{
        super(nativeAd);
        this.apiKey = apiKey;
    }

    @Override
    public void load() throws Exception {
        nativeAdListener = new AppTrackerNativeAdListener(nativeAd, this);
        // The listener is set before the session starts and before loadNativeAds() is called.
        AppTracker.setNativeListener(nativeAdListener);
        AppTracker.startSession(nativeAd.getContext(), apiKey);
        if (getNativeAd().getParamParser().getTargetingParams() != null) {
            // Age range comes from min/max age: min 18 and max 35 give "18-35", min 18 with no max
            // gives "18+". Without a min age, a positive single age such as 25 is sent as "25+".
            if (getNativeAd().getParamParser().getTargetingParams().getMinAge() > 0) {
                StringBuilder range = new StringBuilder();
                range.append(getNativeAd().getParamParser().getTargetingParams().getMinAge());
                if (getNativeAd().getParamParser().getTargetingParams().getMaxAge() > 0) {
                    range.append("-").append(getNativeAd().getParamParser().getTargetingParams().getMaxAge());
                } else {
                    range.append("+");
                }
                AppTracker.setAgeRange(range.toString());

            } else if (getNativeAd().getParamParser().getTargetingParams().getAge() > 0) {
                AppTracker.setAgeRange(getNativeAd().getParamParser().getTargetingParams().getAge() + "+");
            }

            // Any non-null gender other than MALE is sent as "Female".
            if (getNativeAd().getParamParser().getTargetingParams().getGender() != null) {
                AppTracker.setGender(getNativeAd().getParamParser().getTargetingParams().getGender() == Gender.MALE ? "Male" : "Female");
            }

        }
        ATNativeAdOptions options = new ATNativeAdOptions();
        // Requested creative size is fixed at 1024x768.
        options.setWidth(1024);
        options.setHeight(768);
        AppTracker.loadNativeAds(options);
    }

    /**
     * Replaces the stored ad and adds its icon, main image, title, description and call-to-action
     * under the shared keys; image sizes are passed as 0.
     */
    public void fillNative(ATNativeAd atNativeAd){
        this.atNativeAd = atNativeAd;
        addImageAsset("icon_img", new ImageAsset(atNativeAd.getIconUrl(), 0, 0));
        addImageAsset("main_img", new ImageAsset(atNativeAd.getMediaUrl(), 0, 0));
        addTextAsset("title_asset", atNativeAd.getTitle());
        addTextAsset("description_asset", atNativeAd.getDescription());
        addTextAsset("cta_asset", atNativeAd.getCallToAction());
    }

    @Override
    protected void render(AdClientNativeAdView adClientNativeAdView) {
        AdClientLog.d("AdClientSDK", "[LEADBOLT]: render", null);
        adClientNativeAdView.setSupportView(null);

        // Without a loaded ad the view stays unregistered, but the privacy-icon flag is still
        // cleared below.
        if (atNativeAd != null) {
            atNativeAd.registerViewForInteraction(adClientNativeAdView);
        }
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public void destroy() {
        // The view is unregistered before the base class is destroyed.
        if (atNativeAd != null) {
            atNativeAd.unregisterView();
        }
        super.destroy();
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(AdClientNativeAdView adClientNativeAdView) {
        AdClientLog.d("AdClientSDK", "[LEADBOLT]: sendImpressions", null);

        // Requires load() to have run, since nativeAdListener is only assigned there; reports the
        // ad as received through that listener.
        nativeAdListener.onReceivedAd(nativeAd);
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    /**
     * Always true, so impressions are treated as handled by this network.
     */
    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        return true;
    }
}
