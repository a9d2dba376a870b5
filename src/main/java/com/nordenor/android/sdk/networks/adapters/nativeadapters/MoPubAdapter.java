/*
 * Adapts MoPub native ads. load() builds a MoPubNative request with the wanted assets, location
 * and keyword targeting, plus a stub renderer; a successful load copies the StaticNativeAd's
 * fields into the shared asset keys and keeps the NativeAd. render() attaches MoPub's impression
 * and click listener, routes the SDK renderer's clicks into the ad's declared handleClick method
 * via reflection, and wires the privacy icon. sendImpressionsFromSupportNetwork() calls the
 * declared recordImpression method the same way, guarded by isSendingImpression until onImpression
 * clears it. Everything after load depends on mopubNativeAd, which stays null until a load
 * succeeds.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.ImageAsset;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.nordenor.android.sdk.util.AdClientLog;
import com.mopub.common.Preconditions;
import com.mopub.common.UrlAction;
import com.mopub.common.UrlHandler;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeClickHandler;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;

import java.lang.reflect.Method;
import java.util.EnumSet;

public class MoPubAdapter extends BaseNativeAdAdapter {

    private String adUnitId;

    private NativeAd mopubNativeAd;
    /**
     * Set while a reflective recordImpression call is pending and cleared in onImpression, so
     * repeated calls in between do not record again.
     */
    private boolean isSendingImpression = false;

    public MoPubAdapter(AdClientNativeAd nativeAd, String adUnitId) throws Exception{
        super(nativeAd);
        this.adUnitId = adUnitId;
    }

    @Override
    public void load() throws Exception {

        // Writing code to load a native ad
        MoPubNative.MoPubNativeNetworkListener moPubNativeNetworkListener = new MoPubNative.MoPubNativeNetworkListener() {

            // Delegate tagged MO_PUB, shared by both load callbacks.
            final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.MO_PUB){};
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Log.d("MoP  ubSupport", "onNativeLoad");
                // The registered renderer supports only StaticNativeAd, so the base ad is cast to
                // it.
                StaticNativeAd staticNativeAd = (StaticNativeAd)nativeAd.getBaseNativeAd();
                if (staticNativeAd != null)
                {
                    // Assets are filled before the ad is stored and success is reported, so they
                    // are in place when the load is announced.
                    MoPubAdapter.this.fillStaticNativeAd(staticNativeAd);
                    mopubNativeAd = nativeAd;
                    delegate.onLoadedAd(getNativeAd(), true);
                } else {
                    delegate.onFailedToReceiveAd(getNativeAd(), "Error of loading MoPub native ad");
                }
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                Log.d("MoPubSupport", "onNativeFail");
                // A null error code is passed on as a null message.
                delegate.onFailedToReceiveAd(nativeAd, nativeErrorCode!= null ? nativeErrorCode.toString() : null);
            }
        };

        MoPubNative moPubNative = new MoPubNative(nativeAd.getContext(), adUnitId, moPubNativeNetworkListener);
        // Assets requested from MoPub; STAR_RATING feeds rating_asset in fillStaticNativeAd().
        EnumSet<RequestParameters.NativeAdAsset> assetsSet = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING);

        RequestParameters.Builder requestParameters = new RequestParameters.Builder();

        TargetingParams targetingParams = nativeAd.getParamParser().getTargetingParams();

        if (targetingParams != null) {

            if (targetingParams.getLocation() != null){
                requestParameters.location(targetingParams.getLocation());
            }

            StringBuilder builder = new StringBuilder();


            // Keywords are comma-joined key:value pairs, e.g. age 30 and a male user give
            // "m_age:30,m_gender:m"; with neither set, no keywords are sent.
            if (targetingParams.getAge() > 0) {
                //Age: ["m_age:21", "m_age:60"] - contains m_age
                builder.append("m_age:").append(targetingParams.getAge());
            }

            if (targetingParams.getGender() != null) {
                // A comma is added only when an age entry already precedes the gender.
                if (builder.length() > 0)
                    builder.append(",");
                //Gender: m_gender:f
                builder.append("m_gender:").append(targetingParams.getGender() == Gender.MALE ? "m" : "f");
            }

            String params = builder.toString();
            if (params.length() > 0) {
                requestParameters.keywords(params);
            }
        }

        requestParameters.desiredAssets(assetsSet);

        // Stub renderer that only accepts static native ads
        moPubNative.registerAdRenderer(new MoPubAdRenderer() {
            // No view is created or drawn here; the SDK's own renderer fills the view from the
            // assets copied in fillStaticNativeAd().
            @NonNull
            @Override
            public View createAdView(@NonNull Context context, @Nullable ViewGroup viewGroup) {
                return null;
            }

            @Override
            public void renderAdView(View view, BaseNativeAd baseNativeAd) {

            }

            @Override
            public boolean supports(BaseNativeAd nativeAd) {
                // A null ad makes checkNotNull throw before the type check.
                Preconditions.checkNotNull(nativeAd);
                return nativeAd instanceof StaticNativeAd;
            }
        });

        // Make network request via moPubNative
        moPubNative.makeRequest(requestParameters.build());
    }

    /**
     * The rating is stringified only when present, so a missing rating stores null rather than the
     * text "null".
     */
    private void fillStaticNativeAd(StaticNativeAd staticNativeAd) {
        addImageAsset("icon_img", new ImageAsset(staticNativeAd.getIconImageUrl(), 0,0));
        addImageAsset("main_img", new ImageAsset(staticNativeAd.getMainImageUrl(), 0 ,0));
        addTextAsset("title_asset", staticNativeAd.getTitle());
        addTextAsset("description_asset", staticNativeAd.getText());
        addTextAsset("cta_asset", staticNativeAd.getCallToAction());
        addTextAsset("rating_asset", staticNativeAd.getStarRating() != null ? String.valueOf(staticNativeAd.getStarRating()) : null);

        // Whether the privacy icon asset is set depends on the click-through URL, not the image
        // URL; without a URL the key is set to null.
        if (staticNativeAd.getPrivacyInformationIconClickThroughUrl() != null) {
            addImageAsset("privacy_icon_img_asset", new ImageAsset(staticNativeAd.getPrivacyInformationIconImageUrl(), 0, 0));
        } else {
            addImageAsset("privacy_icon_img_asset", null);
        }
    }

    @Override
    public void destroy() {
        // Destroys the MoPub ad only if one was loaded.
        if (mopubNativeAd != null)
            mopubNativeAd.destroy();
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    protected synchronized void render(final AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setSupportView(null);

        // A new MO_PUB delegate per render, shared by the event listener and the click handler
        // below.
        final NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.MO_PUB){};
        if (mopubNativeAd != null) {
            mopubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    // Marks the impression as sent and clears isSendingImpression, ending the
                    // guard set in sendImpressionsFromSupportNetwork().
                    setImpressionsSentBySupportNetwork(true);
                    delegate.onReceivedAd(getNativeAd());
                    isSendingImpression = false;
                }

                @Override
                public void onClick(final View view) {
                    // MoPub's own click events open the static ad's click destination URL against
                    // the bound view.
                    NativeClickHandler clickHandler = new NativeClickHandler(getNativeAd().getContext());
                    clickHandler.openClickDestinationUrl(((StaticNativeAd)mopubNativeAd.getBaseNativeAd()).getClickDestinationUrl(), adClientNativeAdView);
                }
            });
        }

        // Renderer clicks invoke the MoPub ad's declared handleClick(View) via reflection,
        // restoring accessibility afterwards; onShowAdScreen is reported only if the call
        // succeeds, and any failure is logged.
        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mopubNativeAd != null) {
                    //NB! Necessary mopub's reflection
                    try {
                        Method method = mopubNativeAd.getClass().getDeclaredMethod("handleClick", View.class);
                        method.setAccessible(true);
                        method.invoke(mopubNativeAd, adClientNativeAdView);
                        method.setAccessible(false);
                        delegate.onShowAdScreen(getNativeAd());
                    } catch (Exception e) {
                        AdClientLog.e("AdClientSDK", "Error retrieving MoPub native clickTrackers: " + e.getMessage(), e);
                    }
                }
            }
        });
        //NB!: Supporting own privacy icon
        if (mopubNativeAd != null){
            // Privacy handling runs only when the renderer has a view under
            // privacy_icon_img_asset, and that view is cast to ImageView.
            ImageView privacyIcon = (ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "privacy_icon_img_asset");
            if (privacyIcon != null) {
                // With a click-through URL the network's privacy icon is used; without one the
                // flag is cleared and no listener is set.
                if (((StaticNativeAd)mopubNativeAd.getBaseNativeAd()).getPrivacyInformationIconClickThroughUrl() != null)
                {
                    setSupportNetworkHasPrivacyIcon(true);
                    // NB!: Workaround for apply own icon resources for privacy icon
                    if (((StaticNativeAd)mopubNativeAd.getBaseNativeAd()).getPrivacyInformationIconImageUrl() == null){
                        // When MoPub gives no icon image URL, MoPub's bundled privacy drawable is
                        // set on the view directly.
                        Drawable icon =  Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(getNativeAd().getContext());
                        privacyIcon.setImageDrawable(icon);
                    }

                    privacyIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicking the icon hands the click-through URL to a UrlHandler
                            // allowing browser, in-app browser, share-tweet and deep-link actions
                            // (with or without fallback), and ignoring about: URLs.
                            final UrlHandler handler = new UrlHandler.Builder()
                                    .withSupportedUrlActions(
                                    UrlAction.IGNORE_ABOUT_SCHEME,
                                    UrlAction.OPEN_NATIVE_BROWSER,
                                    UrlAction.OPEN_IN_APP_BROWSER,
                                    UrlAction.HANDLE_SHARE_TWEET,
                                    UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
                                    UrlAction.FOLLOW_DEEP_LINK)
                                    .build();

                            handler.handleUrl(getNativeAd().getContext(), ((StaticNativeAd)mopubNativeAd.getBaseNativeAd()).getPrivacyInformationIconClickThroughUrl());

                        }
                    });
                } else {
                    setSupportNetworkHasPrivacyIcon(false);
                }
            }
        }
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(AdClientNativeAdView adClientNativeAdView) {
        // Skips when a reflective call is pending, the impression is already marked sent, or no ad
        // is loaded.
        if (!isSendingImpression && !isImpressionsSentBySupportNetwork() && mopubNativeAd != null) {
            isSendingImpression = true;
            try {
                // Invokes the ad's declared recordImpression(View); the guard is only cleared if
                // MoPub then calls onImpression.
                Method method = mopubNativeAd.getClass().getDeclaredMethod("recordImpression", View.class);
                method.setAccessible(true);
                method.invoke(mopubNativeAd, adClientNativeAdView);
                method.setAccessible(false);
            } catch (Exception e) {
                AdClientLog.e("AdClientSDK", "Error retrieving MoPub native clickTrackers: " + e.getMessage(), e);
            }
        }
    }
}
