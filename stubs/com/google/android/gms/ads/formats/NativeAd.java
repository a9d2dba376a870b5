// Stand-in for Google Mobile Ads' native ad base class: holds the ad the request described and its click.
package com.google.android.gms.ads.formats;

import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

import stubads.AdSpec;

public abstract class NativeAd {
    final AdSpec spec;
    private final AdListener adListener;

    NativeAd(AdSpec spec, AdListener adListener) {
        this.spec = spec;
        this.adListener = adListener;
    }

    Image image(String url) {
        return url == null ? null : new Image(Uri.parse(url));
    }

    List<Image> images() {
        List<Image> images = new ArrayList<>();
        if (spec.image != null) {
            images.add(image(spec.image));
        }
        return images;
    }

    /** A click on one of the ad's views opens the ad and leaves the app. */
    void click() {
        adListener.onAdOpened();
        adListener.onAdLeftApplication();
    }

    public static class Image {
        private final Uri uri;

        Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
