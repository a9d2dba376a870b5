/*
 * Loads a native ad from the NorneRa SDK. load() sets the app key and logging on the options
 * instance, initializes the SDK, and requests an ad built by getAdRequest() from the targeting
 * params. The received response is kept in mNativeAdResponse, which render() uses for clicks and
 * sendImpressionsFromSupportNetwork() uses to register a single impression. Until a response
 * arrives, clicks and impressions do nothing.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.text.TextUtils;
import android.view.View;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.NorneRa;
import com.nornera.android.ads.NorneRaOptions;
import com.nornera.android.ads.nativeads.NativeAdManager;
import com.nornera.android.ads.nativeads.NativeAdResponse;
import com.nornera.android.ads.profile.UserProfile;

import java.util.Locale;

/**
 * Native ad adapter for the NorneRa network: it maps the network's response onto the shared
 * asset keys and reports impressions and clicks through a delegate of type IN_LOCO_MEDIA.
 */
public class NorneRaAdapter extends BaseNativeAdAdapter {
    /**
     * Used for clicks and impressions; the load callback has its own delegate of the same type.
     */
    final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.IN_LOCO_MEDIA){};

    private String adUnitId;
    private String appId;

    public NorneRaAdapter(AdClientNativeAd nativeAd, String appId, String adUnitId) throws Exception{
        super(nativeAd);
        this.appId = appId;
        this.adUnitId = adUnitId;
    }

    /**
     * Null until onAdReceived gets a response; click and impression code check it first.
     */
    private NativeAdResponse mNativeAdResponse;

    /**
     * Without targeting, the request carries only the ad unit id. With targeting, a profile is
     * always attached, and its age range is set from min and max age even when they are zero.
     */
    private AdRequest getAdRequest(String adUnitId, TargetingParams targetingParams){
        // Create an AdRequest object
        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(adUnitId);
        if (targetingParams != null) {

            UserProfile userProfile = new UserProfile();

            // Set the user's gender
            if (targetingParams.getGender() != null) {
                // Any non-null gender other than MALE maps to FEMALE.
                UserProfile.Gender gender = (targetingParams.getGender() == Gender.MALE ? UserProfile.Gender.MALE : UserProfile.Gender.FEMALE);
                userProfile.setGender(gender);
            }

            // Set the user's birthdate
            if (targetingParams.getBirthday() > 0) {
                // Reached only when the numeric birthday is positive; the Date form comes from
                // getBirthdayDate().
                userProfile.setBirthdate(targetingParams.getBirthdayDate());
            }

            // Set the age range
            userProfile.setAgeRange(targetingParams.getMinAge(), targetingParams.getMaxAge());

            // Set the user profile.
            adRequest.setUserProfile(userProfile);


            // The language string becomes a Locale, e.g. "en" gives new Locale("en").
            if (targetingParams.getLanguage() != null)
                adRequest.setLocale(new Locale(targetingParams.getLanguage()));
            if (targetingParams.getKeywords() != null)
                adRequest.setKeywords(targetingParams.getKeywords());
            if (targetingParams.getInterests() != null)
                adRequest.setTags(targetingParams.getInterests());
            // Search queries are comma-joined into one query, e.g. [shoes, boots] becomes
            // "shoes,boots".
            if (targetingParams.getSearchQueries() != null) {
                String query = TextUtils.join(",", targetingParams.getSearchQueries());
                // Set the search queries
                adRequest.setQuery(query);
            }
            // Sent whenever targeting exists, so false is passed explicitly rather than left
            // unset.
            adRequest.setTaggedForChildren(targetingParams.isForChildren());

        }
        return adRequest;
    }
    @Override
    public void load() throws Exception {
        //Singleton.
        NorneRaOptions options = NorneRaOptions.getInstance(nativeAd.getContext());
        // The options come from getInstance, so the key and logging flag are set on that instance
        // before init() receives it.
        options.setAdsKey(appId);
        // Enables Ads logs
        options.setLogEnabled(true);
        // Initializes with options
        NorneRa.init(nativeAd.getContext(), options);
        NativeAdManager.requestAd(nativeAd.getContext(), getAdRequest(adUnitId, getNativeAd().getParamParser().getTargetingParams()), new NativeAdManager.RequestListener() {
            final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.IN_LOCO_MEDIA){};
            @Override
            public void onAdReceived(final NativeAdResponse nativeAdResponse) {
                // A null response is reported as a failure rather than as an empty ad.
                if (nativeAdResponse != null) {
                    addImageAsset("icon_img", new ImageAsset(nativeAdResponse.getIconUrl(), 0,0));
                    addImageAsset("main_img", new ImageAsset(nativeAdResponse.getMainImageUrl(), 0,0));
                    addTextAsset("title_asset", nativeAdResponse.getTitle());
                    addTextAsset("subtitle_asset", nativeAdResponse.getHighlightText());
                    addTextAsset("description_asset", nativeAdResponse.getDescription());
                    // The rating is converted with String.valueOf, so it is always stored as text.
                    addTextAsset("rating_asset", String.valueOf(nativeAdResponse.getRating()));
                    addTextAsset("cta_asset", nativeAdResponse.getCallToAction());

                    // The response is stored only after all assets are added, then the load is
                    // reported.
                    mNativeAdResponse = nativeAdResponse;
                    delegate.onLoadedAd(nativeAd, true);

                } else {
                    delegate.onFailedToReceiveAd(nativeAd, "Failed to receive ad, empty response");
                }
            }

            @Override
            public void onAdError(final AdError adError) {
                // A null error falls back to a generic message.
                delegate.onFailedToReceiveAd(nativeAd, adError != null ? adError.toString() : "Failed to receive ad");
            }
        });
    }

    @Override
    protected void render(AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setSupportView(null);
        // A click reports onShowAdScreen only when a response exists and performClick returns
        // true.
        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNativeAdResponse != null  && mNativeAdResponse.performClick(getNativeAd().getContext())) {
                    delegate.onShowAdScreen(getNativeAd());
                }
            }
        });
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(AdClientNativeAdView adClientNativeAdView) {
        // The flag is set before registering, so repeated calls send at most one impression.
        if (!isImpressionsSentBySupportNetwork() && mNativeAdResponse != null) {
            setImpressionsSentBySupportNetwork(true);
            mNativeAdResponse.registerImpression(getNativeAd().getContext());
            delegate.onReceivedAd(getNativeAd());
        }
    }
}
