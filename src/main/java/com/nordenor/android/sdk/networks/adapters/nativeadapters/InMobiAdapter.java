/*
 * Adapts InMobi native ads to the SDK's native ad model. load() initializes the InMobi SDK with
 * the app id and targeting, then creates and loads an InMobiNative whose results go to an
 * InMobiNativeAdListener built with this adapter. render() binds that InMobiNative to the host
 * view, hooks its impression callback to the delegate and routes renderer clicks to InMobi. The
 * view is kept only through a weak reference so destroy() can unbind it if it still exists. load()
 * must run before render(), which does nothing while inMobiNative is null.
 */
package com.nordenor.android.sdk.networks.adapters.nativeadapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nordenor.android.sdk.listeners.InMobiNativeAdListener;
import com.nordenor.android.sdk.location.LocationTracker;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.BaseNativeAdAdapter;
import com.nordenor.android.sdk.nativeads.NativeAdDelegate;
import com.nordenor.android.sdk.type.AdNetworkType;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.TargetingParams;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class InMobiAdapter extends BaseNativeAdAdapter {

    /**
     * Delegate tagged IN_MOBI_V3, used only to report the InMobi-side impression set up in
     * render().
     */
    NativeAdDelegate delegate = new NativeAdDelegate(AdNetworkType.IN_MOBI_V3){};
    /**
     * Set in render() and read in destroy() to unbind; being weak, it does not keep the view alive
     * after the host drops it.
     */
    WeakReference<AdClientNativeAdView> view;

    private String applicationId;
    private long placementId;

    private InMobiNative inMobiNative;

    public InMobiAdapter(AdClientNativeAd nativeAd, String accountId, long placementId) throws Exception{
        super(nativeAd);

        this.applicationId = accountId;
        this.placementId = placementId;
    }

    /**
     * Casts the context to Activity, so a non-Activity context throws ClassCastException. Location
     * falls back to LocationTracker's last location whenever no explicit targeting location is
     * given, including when targetingParams is null.
     */
    private void init(Context context, String accountId, TargetingParams targetingParams){
        InMobiSdk.init((Activity) context, accountId);
        
        if (targetingParams != null) {
            if (targetingParams.getLocation() != null) {
                InMobiSdk.setLocation(targetingParams.getLocation());
            } else {
                if (LocationTracker.getInstance().getLastLocation() != null) {
                    InMobiSdk.setLocation(LocationTracker.getInstance().getLastLocation());
                }
            }
            // Age is passed on every call, unlike birth year, which is only sent when positive.
            InMobiSdk.setAge(targetingParams.getAge());
            if (targetingParams.getBirthYear() > 0)
                InMobiSdk.setYearOfBirth(targetingParams.getBirthYear());
            // Any non-null gender other than MALE is mapped to InMobi's FEMALE.
            if (targetingParams.getGender() != null)
                InMobiSdk.setGender(targetingParams.getGender() == Gender.MALE ? InMobiSdk.Gender.MALE : InMobiSdk.Gender.FEMALE);

            // Interests are joined into one string, e.g. [sports, music] becomes "sports,music".
            if (targetingParams.getInterests() != null) {
                // Comma separated values
                String interests = TextUtils.join(",", targetingParams.getInterests());

                InMobiSdk.setInterests(interests);
            }
            if (targetingParams.getLanguage() != null)
                InMobiSdk.setLanguage(targetingParams.getLanguage());
        } else {
            if (LocationTracker.getInstance().getLastLocation() != null) {
                InMobiSdk.setLocation(LocationTracker.getInstance().getLastLocation());
            }
        }
    }

    @Override
    public void load() throws Exception {
        // Targeting is read from the ad's param parser at load time, so later changes do not
        // affect this request.
        init((Activity)nativeAd.getContext(), applicationId, getNativeAd().getParamParser().getTargetingParams());

        // The listener receives this adapter so load results can flow back to it.
        InMobiNativeAdListener listener = new InMobiNativeAdListener(nativeAd, this);
        inMobiNative = new InMobiNative((Activity)nativeAd.getContext(), placementId, listener);

        inMobiNative.load();
    }

    @Override
    protected synchronized void render(AdClientNativeAdView adClientNativeAdView) {
        // Clears any support view so the InMobi ad is bound straight to the SDK's own view.
        adClientNativeAdView.setSupportView(null);

        if (inMobiNative != null) {
            InMobiNative.bind(adClientNativeAdView, inMobiNative);
            view = new WeakReference<>(adClientNativeAdView);

            // An InMobi impression marks both the minimal-time and impression flags as satisfied
            // by the network, then reports the ad as received.
            inMobiNative.setNativeAdEventListener(new InMobiNative.NativeAdEventsListener() {
                @Override
                public void onAdImpressed(InMobiNative ad) {
                    setShowedMinimalTimeFromSupportNetwork(true);
                    setImpressionsSentBySupportNetwork(true);
                    delegate.onReceivedAd(getNativeAd());
                }
            });

            // Clicks on the rendered view are forwarded to InMobi with an empty parameter map, and
            // InMobi opens the landing page.
            getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inMobiNative.reportAdClickAndOpenLandingPage(new HashMap<String, String>());
                }
            });
        }
    }


    /**
     * super.destroy() runs first; unbinding happens only if the weakly held view has not been
     * collected.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (view != null && view.get() != null)
            InMobiNative.unbind(view.get());
    }

    /**
     * Returns true, so the minimal-view-time flag is expected from onAdImpressed, which sets it in
     * render().
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }
}
