// Stand-in for myTarget's native ad: a slot id above 0 gets a promo banner, others no ad.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.ads.CustomParams;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

import stubads.AdSpec;

public class NativeAd {
    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private List<View> registered;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setAutoLoadImages(boolean autoLoad) {
    }

    public void setAutoLoadVideo(boolean autoLoad) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (slotId <= 0) {
                    listener.onNoAd("No ad for slot " + slotId, NativeAd.this);
                } else {
                    banner = new NativePromoBanner(slotId, customParams.toString());
                    listener.onLoad(NativeAd.this);
                }
            }
        });
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    public void registerView(View view, List<View> clickableViews) {
        registered = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(NativeAd.this);
                }
            });
        }
    }

    public void unregisterView() {
        if (registered != null) {
            for (View clickable : registered) {
                clickable.setOnClickListener(null);
            }
            registered = null;
        }
    }

    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);
    }
}
