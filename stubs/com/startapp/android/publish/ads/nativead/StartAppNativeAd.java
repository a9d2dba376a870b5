// Stand-in for StartApp's native ad: loads the ads the developer id describes (stubads.AdSpec).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import stubads.AdSpec;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        final AdSpec spec = AdSpec.parse(StartAppSDK.getDeveloperId(), StartAppSDK.getPreferences().toString());
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                if (spec.fail != null) {
                    errorMessage = spec.fail;
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    return;
                }
                for (int i = 0; i < preferences.adsNumber; i++) {
                    nativeAds.add(new NativeAdDetails(spec));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
