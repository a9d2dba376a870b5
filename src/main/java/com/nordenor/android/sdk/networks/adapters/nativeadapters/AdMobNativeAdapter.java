/*
 * Adapts a Google Mobile Ads native ad to this SDK's native-ad model. load() builds an AdLoader
 * with one listener per ad format. Whichever format arrives copies its images and texts into
 * assets under fixed keys, stores the ad in the shared ad field and reports success through a
 * delegate, while load failures are reported with the numeric error code. render() later reads
 * that stored ad, puts the client view's asset views into the matching Google ad view type and
 * hands that view the ad, so render needs a successful load first or it reports failure.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordenor.android.sdk.location.LocationTracker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class AdMobNativeAdapter extends BaseNativeAdAdapter {

    /**
     * Passed as the unit id to AdLoader.Builder, so it selects which ad slot is requested.
     */
    private String publisherId;
    /**
     * Null until one of the load listeners succeeds; written by both listeners and read by render
     * and isContentAd.
     */
    private NativeAd ad;

    public AdMobNativeAdapter(AdClientNativeAd nativeAd, String publisherId) throws Exception {
        super(nativeAd);
        this.publisherId = publisherId;
    }

    /**
     * Also false when ad is null, so render checks null first and its else branch only ever
     * handles app-install ads.
     */
    private boolean isContentAd() {
        return ad instanceof NativeContentAd;
    }

    @Override
    public void load() throws Exception {
        // Declared final so the anonymous listeners below can capture it; every load and failure
        // callback of this load goes through this one AD_MOB delegate.
        final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.AD_MOB) {};

        AdLoader.Builder builder = new AdLoader.Builder(nativeAd.getContext(), publisherId);

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                // The icon is optional, and the image asset gets 0 by 0 because no size is read
                // from the network.
                if (nativeAppInstallAd.getIcon() != null) {
                    addImageAsset("icon_img", new ImageAsset(nativeAppInstallAd.getIcon().getUri().toString(), 0, 0));
                }

                // Only the first image becomes main_img; any further images are ignored.
                if ((nativeAppInstallAd.getImages() != null) && (nativeAppInstallAd.getImages().size() > 0)) {
                    addImageAsset("main_img", new ImageAsset(nativeAppInstallAd.getImages().get(0).getUri().toString(), 0, 0));
                }

                // Headline, body and call to action are dereferenced without null checks,
                // so an ad missing any of them throws here and onLoadedAd is never reached.
                addTextAsset("title_asset", nativeAppInstallAd.getHeadline().toString());
                addTextAsset("description_asset", nativeAppInstallAd.getBody().toString());
                // The rating is stored as text, so a rating of 4.5 becomes "4.5".
                addTextAsset("rating_asset", String.valueOf(nativeAppInstallAd.getStarRating()));
                if (nativeAppInstallAd.getStore() != null) {
                    addTextAsset("advertiser_asset", nativeAppInstallAd.getStore().toString());
                }
                addTextAsset("cta_asset", nativeAppInstallAd.getCallToAction().toString());

                // The ad is stored before onLoadedAd so that a render triggered from that callback
                // already finds it.
                AdMobNativeAdapter.this.ad = nativeAppInstallAd;
                delegate.onLoadedAd(nativeAd, true);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                // Content ads supply a logo rather than an icon, but it is stored under the same
                // "icon_img" key so render can look up views by the same keys for both formats;
                // content ads get no rating asset.
                if (nativeContentAd.getLogo() != null) {
                    addImageAsset("icon_img", new ImageAsset(nativeContentAd.getLogo().getUri().toString(), 0, 0));
                }

                if ((nativeContentAd.getImages() != null) && (nativeContentAd.getImages().size() > 0)) {
                    addImageAsset("main_img", new ImageAsset(nativeContentAd.getImages().get(0).getUri().toString(), 0, 0));
                }

                addTextAsset("title_asset", nativeContentAd.getHeadline().toString());
                addTextAsset("description_asset", nativeContentAd.getBody().toString());
                if (nativeContentAd.getAdvertiser() != null) {
                    addTextAsset("advertiser_asset", nativeContentAd.getAdvertiser().toString());
                }
                addTextAsset("cta_asset", nativeContentAd.getCallToAction().toString());

                AdMobNativeAdapter.this.ad = nativeContentAd;
                delegate.onLoadedAd(nativeAd, true);
            }
        });

        // Only load failure and leaving the application reach the delegate; the other overrides
        // just call the base class.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // An error code of 3, for example, is reported as "Error code: 3".
                delegate.onFailedToReceiveAd(nativeAd, "Error code: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app after the user taps the ad is reported as the ad screen being
                // shown.
                delegate.onShowAdScreen(nativeAd);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();

        // The targeting params may be null; buildAdRequest then falls back to the last tracked
        // location only.
        adLoader.loadAd(buildAdRequest(nativeAd.getParamParser().getTargetingParams()));
    }

    /**
     * Builds a Google Mobile Ads AdRequest.
     *
     * @param targetingParams Data which may be used for more accurate "targeting" of ad content.
     */
    private AdRequest buildAdRequest(TargetingParams targetingParams) {
        // An explicit targeting location wins over the tracker's last location, and the tracker is
        // used in both branches when no explicit one exists. Any gender other than MALE is sent as
        // female, and the family and child-directed flags are always set whenever params exist.
        AdRequest.Builder builder = new AdRequest.Builder();

        if (targetingParams != null) {
            if (targetingParams.getLocation() != null) {
                builder.setLocation(targetingParams.getLocation());
            } else if (LocationTracker.getInstance().getLastLocation() != null) {
                builder.setLocation(LocationTracker.getInstance().getLastLocation());
            }

            if (targetingParams.getBirthdayDate() != null) {
                builder.setBirthday(targetingParams.getBirthdayDate());
            }

            if (targetingParams.getGender() != null) {
                builder.setGender(targetingParams.getGender() == Gender.MALE ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE);
            }

            builder.setIsDesignedForFamilies(targetingParams.isForFamily());

            builder.tagForChildDirectedTreatment(targetingParams.isForChildren());

            if (targetingParams.getKeywords() != null) {
                for (String s : targetingParams.getKeywords()) {
                    builder.addKeyword(s);
                }
            }
        } else {
            if (LocationTracker.getInstance().getLastLocation() != null) {
                builder.setLocation(LocationTracker.getInstance().getLastLocation());
            }
        }

        return builder.build();
    }

    @Override
    protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
        // A null ad means load never succeeded, so failure is reported and the view is left
        // untouched.
        NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.AD_MOB) {};
        if (ad == null) {
            // Failure is reported and nothing is rendered without an ad.
            delegate.onFailedToReceiveAd(getNativeAd());
            return;
        }

        // Defaults to full width and content height, replaced by the client view's own layout
        // params when it has them; they only apply to a newly created wrapper view.
        int width = FrameLayout.LayoutParams.MATCH_PARENT;
        int height = FrameLayout.LayoutParams.WRAP_CONTENT;

        ViewGroup.LayoutParams clientNativeAdViewLayoutParams = adClientNativeAdView.getLayoutParams();
        if (clientNativeAdViewLayoutParams != null) {
            width = clientNativeAdViewLayoutParams.width;
            height = clientNativeAdViewLayoutParams.height;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        ViewGroup supportView = adClientNativeAdView.getSupportView();

        if (isContentAd()) {
            // An existing support view is reused only if it is already a content ad view;
            // otherwise a new one is created and installed, so a content ad rendered after an
            // app-install ad gets a fresh wrapper.
            NativeContentAdView contentAdView = supportView != null && supportView instanceof NativeContentAdView ? (NativeContentAdView) supportView : null;
            if (contentAdView == null) {
                contentAdView = new NativeContentAdView(getNativeAd().getContext());
                contentAdView.setLayoutParams(layoutParams);
                adClientNativeAdView.setSupportView(contentAdView);
            }

            // Views are looked up with the same asset keys load filled, which lets the network
            // view map each of its fields to the rendered view.
            contentAdView.setHeadlineView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "title_asset"));
            contentAdView.setBodyView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "description_asset"));
            contentAdView.setCallToActionView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "cta_asset"));
            contentAdView.setAdvertiserView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "advertiser_asset"));
            contentAdView.setLogoView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "icon_img"));
            contentAdView.setImageView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "main_img"));

            // setNativeAd comes after all the views are registered, so the ad is bound to the full
            // set.
            contentAdView.setNativeAd(ad);
        } else {
            NativeAppInstallAdView appInstallAdView = supportView != null && supportView instanceof NativeAppInstallAdView ? (NativeAppInstallAdView) supportView : null;
            if (appInstallAdView == null) {
                appInstallAdView = new NativeAppInstallAdView(getNativeAd().getContext());
                appInstallAdView.setLayoutParams(layoutParams);
                adClientNativeAdView.setSupportView(appInstallAdView);
            }

            appInstallAdView.setHeadlineView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "title_asset"));
            appInstallAdView.setBodyView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "description_asset"));
            appInstallAdView.setCallToActionView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "cta_asset"));
            appInstallAdView.setIconView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "icon_img"));
            appInstallAdView.setImageView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "main_img"));
            // Only app-install ads register a rating view, matching the rating asset that only the
            // app-install listener adds.
            appInstallAdView.setStarRatingView(getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "rating_asset"));

            appInstallAdView.setNativeAd(ad);
        }

        // The Google ad view draws its own privacy icon, so the adapter reports that the network
        // provides one.
        setSupportNetworkHasPrivacyIcon(true);
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        // Impressions are counted by the network itself.
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
