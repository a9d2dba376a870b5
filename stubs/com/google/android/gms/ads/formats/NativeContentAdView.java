// Stand-in for Google Mobile Ads' content ad view (called members only).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setAdvertiserView(View view) {
        addAssetView(view);
    }

    public void setLogoView(View view) {
        addAssetView(view);
    }
}
