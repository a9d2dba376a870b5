// Stand-in for AppTracker's (Leadbolt) SDK entry: loads the ad that the session's API key describes (stubads.AdSpec).
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeAdOptions;
import com.apptracker.android.nativead.ATNativeListener;

import java.util.Collections;

import stubads.AdSpec;

public class AppTracker {
    private static ATNativeListener nativeListener;
    private static String apiKey;
    private static String ageRange;
    private static String gender;

    public static void setNativeListener(ATNativeListener listener) {
        nativeListener = listener;
    }

    public static void startSession(Context context, String key) {
        apiKey = key;
    }

    public static void setAgeRange(String range) {
        ageRange = range;
    }

    public static void setGender(String value) {
        gender = value;
    }

    public static void loadNativeAds(ATNativeAdOptions options) {
        final ATNativeListener listener = nativeListener;
        final AdSpec spec = AdSpec.parse(apiKey, "gender=" + gender + " age=" + ageRange + " media=" + options);
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (spec.fail != null) {
                    listener.onAdsFailed(spec.fail);
                } else {
                    listener.onAdsLoaded(Collections.singletonList(new ATNativeAd(spec, listener)));
                }
            }
        });
    }
}
