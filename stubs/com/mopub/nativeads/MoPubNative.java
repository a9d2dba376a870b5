// Stand-in for MoPub's native loader: answers makeRequest with the ad the unit id describes (stubads.AdSpec).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import stubads.AdSpec;

public class MoPubNative {
    private final Context context;
    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    /** "privacy=<url>" in the unit id gives the ad a privacy icon that opens that URL. */
    public void makeRequest(RequestParameters parameters) {
        final AdSpec spec = AdSpec.parse(adUnitId, "keywords=" + parameters.keywords);
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (spec.fail != null) {
                    listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                    return;
                }
                StaticNativeAd ad = new StaticNativeAd() {
                    @Override public void prepare(View view) { }
                    @Override public void clear(View view) { }
                    @Override public void destroy() { }
                    @Override public void recordImpression(View view) { }
                    @Override public void handleClick(View view) { }
                };
                ad.setTitle(spec.title);
                ad.setText(spec.text);
                ad.setIconImageUrl(spec.icon);
                ad.setMainImageUrl(spec.image);
                ad.setStarRating(spec.get("rating") != null ? spec.rating : null);
                ad.setCallToAction(spec.cta);
                ad.setClickDestinationUrl(spec.click);
                ad.setPrivacyInformationIconClickThroughUrl(spec.get("privacy"));
                if (renderer == null || !renderer.supports(ad)) {
                    listener.onNativeFail(NativeErrorCode.UNSPECIFIED);
                } else {
                    listener.onNativeLoad(new NativeAd(context, ad));
                }
            }
        });
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
