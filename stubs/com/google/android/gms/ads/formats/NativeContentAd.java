// Stand-in for Google Mobile Ads' content native ad (called members only).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

import java.util.List;

import stubads.AdSpec;

public class NativeContentAd extends NativeAd {

    public NativeContentAd(AdSpec spec, AdListener adListener) {
        super(spec, adListener);
    }

    public Image getLogo() {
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

    public CharSequence getAdvertiser() {
        return spec.get("advertiser");
    }

    public CharSequence getCallToAction() {
        return spec.cta;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
