// Stand-in for AppLovin's native ad (called members only).
package com.applovin.nativeAds;

import stubads.AdSpec;

public class AppLovinNativeAd {
    private final AdSpec spec;
    private final int index;

    AppLovinNativeAd(AdSpec spec, int index) {
        this.spec = spec;
        this.index = index;
    }

    public String getTitle() {
        return spec.title;
    }

    public String getDescriptionText() {
        return spec.text;
    }

    public String getIconUrl() {
        return spec.icon;
    }

    public String getImageUrl() {
        return spec.image;
    }

    public String getCtaText() {
        return spec.cta;
    }

    public float getStarRating() {
        return (float) spec.rating;
    }

    public String getClickUrl() {
        return spec.click;
    }

    public String getImpressionTrackingUrl() {
        return "applovin-impression:" + spec.title + "#" + index;
    }
}
