// Stand-in for Google Mobile Ads' app-install native ad (called members only).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

import java.util.List;

import stubads.AdSpec;

public class NativeAppInstallAd extends NativeAd {

    public NativeAppInstallAd(AdSpec spec, AdListener adListener) {
        super(spec, adListener);
    }

    public Image getIcon() {
        return image(spec.icon);
    }

    public List<Image> getImages() {
        return images();
    }

    public CharSequence getHeadline() {
        return spec.title;
    }

    public CharSequence getBody() {
        return spec.text;
    }

    public CharSequence getStore() {
        return spec.get("store");
    }

    public CharSequence getCallToAction() {
        return spec.cta;
    }

    public Double getStarRating() {
        return spec.rating;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
