// Stand-in for AppTracker's native ad (called members only).
package com.apptracker.android.nativead;

import android.view.View;

import stubads.AdSpec;

public class ATNativeAd {
    private final AdSpec spec;
    private final ATNativeListener listener;
    private View view;

    public ATNativeAd(AdSpec spec, ATNativeListener listener) {
        this.spec = spec;
        this.listener = listener;
    }

    public String getIconUrl() {
        return spec.icon;
    }

    public String getMediaUrl() {
        return spec.image;
    }

    public String getTitle() {
        return spec.title;
    }

    public String getDescription() {
        return spec.text;
    }

    public String getCallToAction() {
        return spec.cta;
    }

    /** A click on the registered view is the ad's click. */
    public void registerViewForInteraction(View view) {
        this.view = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(ATNativeAd.this);
            }
        });
    }

    public void unregisterView() {
        if (view != null) {
            view.setOnClickListener(null);
            view = null;
        }
    }
}
