// Stand-in for Google Mobile Ads' native ad view base: a click on any asset view it was given is the ad's click.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<>();

    NativeAdView(Context context) {
        super(context);
    }

    void addAssetView(View view) {
        if (view != null) {
            assetViews.add(view);
        }
    }

    public void setHeadlineView(View view) {
        addAssetView(view);
    }

    public void setBodyView(View view) {
        addAssetView(view);
    }

    public void setCallToActionView(View view) {
        addAssetView(view);
    }

    public void setImageView(View view) {
        addAssetView(view);
    }

    public void setNativeAd(final NativeAd ad) {
        for (View view : assetViews) {
            view.setOnClickListener(ad == null ? null : new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.click();
                }
            });
        }
    }
}
