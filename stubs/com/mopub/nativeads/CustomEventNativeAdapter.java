// Stand-in for MoPub's custom-event loader: creates the custom event that an ad unit names by class name and starts its load.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public final class CustomEventNativeAdapter {
    private CustomEventNativeAdapter() {
    }

    public static void loadNativeAd(Context context, String className, Map<String, Object> localExtras, Map<String, String> serverExtras, CustomEventNative.CustomEventNativeListener listener) {
        CustomEventNative customEventNative;
        try {
            customEventNative = Class.forName(className).asSubclass(CustomEventNative.class).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            return;
        }
        customEventNative.loadNativeAd(context, listener, localExtras, serverExtras);
    }
}
