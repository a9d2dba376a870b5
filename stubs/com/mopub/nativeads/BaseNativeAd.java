// Stand-in for MoPub's base native ad: a network's ad, which reports impressions and clicks to MoPub.
package com.mopub.nativeads;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseNativeAd {
    private final Set<String> impressionTrackers = new LinkedHashSet<>();
    private NativeEventListener nativeEventListener;

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    public void setNativeEventListener(NativeEventListener nativeEventListener) {
        this.nativeEventListener = nativeEventListener;
    }

    protected final void addImpressionTracker(String url) {
        impressionTrackers.add(url);
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdImpressed();
        }
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdClicked();
        }
    }

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }
}
