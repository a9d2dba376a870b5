/*
 * Loads one AppLovin native ad with the caller's targeting data and handles its click and
 * impression tracking. load() sets targeting on the SDK instance for sdkKey and passes itself to
 * an AppLovinNativeAdListener. setAppLovinNativeAd stores the ad that render and
 * sendImpressionsFromSupportNetwork both read, so clicks and impressions do nothing until it is
 * set. Impression postbacks are dispatched at most one at a time, and onReceivedAd is reported at
 * most once while the sent flag stays true.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.view.View;

import com.nordenor.android.sdk.listeners.AppLovinNativeAdListener;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinNativeAdapter extends BaseNativeAdAdapter {

    private AppLovinSdk sdk;
    private AppLovinNativeAd appLovinNativeAd;
    private String sdkKey;
    /**
     * True while an impression postback is in flight, so repeated calls do not dispatch
     * duplicates.
     */
    private boolean isSendingImpression = false;

    public AppLovinNativeAdapter(AdClientNativeAd nativeAd, String sdkKey) throws Exception {
        super(nativeAd);
        this.sdkKey = sdkKey;
    }

    @Override
    public void load() throws Exception {
        sdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(nativeAd.getContext()), nativeAd.getContext());

        TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();

        if (targetingParams != null) {
            // A birth year of zero or less counts as unset.
            if (targetingParams.getBirthYear() > 0) {
                sdk.getTargetingData().setBirthYear(targetingParams.getBirthYear());
            }

            if (targetingParams.getGender() != null) {
                // Any gender other than MALE is sent as 'f'.
                sdk.getTargetingData().setGender(targetingParams.getGender() == Gender.MALE ? 'm' : 'f');
            }

            if (targetingParams.getLanguage() != null) {
                sdk.getTargetingData().setLanguage(targetingParams.getLanguage());
            }

            if (targetingParams.getKeywords() != null) {
                sdk.getTargetingData().setKeywords(targetingParams.getKeywords().toArray(new String[targetingParams.getKeywords().size()]));
            }

            if (targetingParams.getInterests() != null) {
                sdk.getTargetingData().setInterests(targetingParams.getInterests().toArray(new String[targetingParams.getInterests().size()]));
            }
        }

        // Exactly one ad is requested.
        sdk.getNativeAdService().loadNativeAds(1, new AppLovinNativeAdListener(nativeAd, this));
    }

    public void setAppLovinNativeAd(AppLovinNativeAd appLovinNativeAd) {
        this.appLovinNativeAd = appLovinNativeAd;
    }

    @Override
    protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
        // No network wrapper view is used, so any support view left from an earlier rendering is
        // cleared.
        adClientNativeAdView.setSupportView(null);

        final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(nativeAd.getContext()), nativeAd.getContext());
        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the ad is stored does nothing and reports nothing.
                if (appLovinSdk != null && appLovinNativeAd != null) {
                    AppLovinSdkUtils.openUrl(nativeAd.getContext(), appLovinNativeAd.getClickUrl(), appLovinSdk);
                    new NativeAdDelegate(AdNetworkType.APPLOVIN) {}.onShowAdScreen(nativeAd);
                }
            }
        });


        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(AdClientNativeAdView view) {
        final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(nativeAd.getContext()), nativeAd.getContext());
        final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.APPLOVIN) {};

        if (appLovinSdk != null && appLovinNativeAd != null) {
            AppLovinPostbackListener appLovinPostbackListener = new AppLovinPostbackListener() {
                @Override
                public void onPostbackSuccess(String url) {
                    // Only the impression URL's postback counts; the sent flag makes onReceivedAd
                    // fire once even if several postbacks succeed.
                    if (appLovinNativeAd.getImpressionTrackingUrl().equals(url)) {
                        if (!isImpressionsSentBySupportNetwork()) {
                            setImpressionsSentBySupportNetwork(true);
                            delegate.onReceivedAd(getNativeAd());
                        }
                    }

                    isSendingImpression = false;
                }

                @Override
                public void onPostbackFailure(String url, int i) {
                    if (appLovinNativeAd.getImpressionTrackingUrl().equals(url)) {
                        // Clearing the sent flag lets a later call retry the impression.
                        setImpressionsSentBySupportNetwork(false);
                    }

                    isSendingImpression = false;
                }
            };

            // Both guards must pass: nothing is in flight and no impression has yet succeeded.
            if (!isSendingImpression && !isImpressionsSentBySupportNetwork()) {
                isSendingImpression = true;
                appLovinSdk.getPostbackService().dispatchPostbackAsync(appLovinNativeAd.getImpressionTrackingUrl(), appLovinPostbackListener);
            }
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
