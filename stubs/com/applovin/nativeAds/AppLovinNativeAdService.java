// Stand-in for AppLovin's native ad service: answers with the ads the SDK key describes (stubads.AdSpec).
package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinTargetingData;

import java.util.ArrayList;
import java.util.List;

import stubads.AdSpec;

public class AppLovinNativeAdService {
    private final String sdkKey;
    private final AppLovinTargetingData targetingData;

    public AppLovinNativeAdService(String sdkKey, AppLovinTargetingData targetingData) {
        this.sdkKey = sdkKey;
        this.targetingData = targetingData;
    }

    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        final AdSpec spec = AdSpec.parse(sdkKey, targetingData.toString());
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (spec.fail != null) {
                    listener.onNativeAdsFailedToLoad(204);
                    return;
                }
                List<AppLovinNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new AppLovinNativeAd(spec, i));
                }
                listener.onNativeAdsLoaded(ads);
            }
        });
    }
}
