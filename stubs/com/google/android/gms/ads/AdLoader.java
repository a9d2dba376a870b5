// Stand-in for Google Mobile Ads' AdLoader: answers loadAd with the ad the unit id describes (stubads.AdSpec).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import stubads.AdSpec;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** "format=content" in the unit id asks for a content ad, else an app-install ad comes. */
    public void loadAd(AdRequest request) {
        final AdSpec spec = AdSpec.parse(builder.adUnitId,
                "gender=" + request.gender + " child=" + request.childDirected + " keywords=" + request.keywords
                + (request.location == null ? "" : " location=" + request.location.getLatitude() + "," + request.location.getLongitude()));
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (spec.fail != null) {
                    builder.adListener.onAdFailedToLoad(3);
                } else if ("content".equals(spec.get("format")) && builder.contentListener != null) {
                    builder.contentListener.onContentAdLoaded(new NativeContentAd(spec, builder.adListener));
                } else {
                    builder.installListener.onAppInstallAdLoaded(new NativeAppInstallAd(spec, builder.adListener));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
