// Stand-in for AppLovin's SDK entry: one instance per SDK key.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdk {
    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final AppLovinTargetingData targetingData = new AppLovinTargetingData();
    private final AppLovinNativeAdService nativeAdService;
    private final AppLovinPostbackService postbackService = new AppLovinPostbackService();

    private AppLovinSdk(String sdkKey) {
        nativeAdService = new AppLovinNativeAdService(sdkKey, targetingData);
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey);
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }

    public AppLovinTargetingData getTargetingData() {
        return targetingData;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    public AppLovinPostbackService getPostbackService() {
        return postbackService;
    }
}
