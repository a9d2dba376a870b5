// Stand-in for Google Mobile Ads' app-install ad view (called members only).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setIconView(View view) {
        addAssetView(view);
    }

    public void setStarRatingView(View view) {
        addAssetView(view);
    }
}
