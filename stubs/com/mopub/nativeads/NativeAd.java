// Stand-in for MoPub's loaded native ad: records its impression once and hands clicks to its listener.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

public final class NativeAd {
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener listener;
    private boolean impressionRecorded;
    private boolean destroyed;

    NativeAd(Context context, BaseNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    private void recordImpression(View view) {
        if (impressionRecorded || destroyed) {
            return;
        }
        impressionRecorded = true;
        if (listener != null) {
            listener.onImpression(view);
        }
    }

    private void handleClick(View view) {
        if (!destroyed && listener != null) {
            listener.onClick(view);
        }
    }

    public void destroy() {
        destroyed = true;
        baseNativeAd.destroy();
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
