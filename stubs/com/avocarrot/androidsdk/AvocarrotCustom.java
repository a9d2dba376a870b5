// Stand-in for Avocarrot's custom native ad: loads the ad the placement id describes (stubads.AdSpec).
package com.avocarrot.androidsdk;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import stubads.AdSpec;

public class AvocarrotCustom {
    private final String placementId;
    private AvocarrotCustomListener listener = new AvocarrotCustomListener();
    private boolean impressionSent;

    public AvocarrotCustom(Context context, String apiKey, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(AvocarrotCustomListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdSpec spec = AdSpec.parse(placementId, AvocarrotUser.describe());
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (spec.fail != null) {
                    listener.onAdError(new AdError(spec.fail));
                } else {
                    listener.onAdLoaded(Collections.singletonList(new CustomModel(spec)));
                }
            }
        });
    }

    /** The impression is counted once the bound view is on screen. */
    public void bindView(CustomModel model, View view, View adChoicesView) {
        AdSpec.whenOnScreen(view, new Runnable() {
            @Override
            public void run() {
                if (!impressionSent) {
                    impressionSent = true;
                    listener.onAdImpression();
                }
            }
        });
    }

    public void handleClick(CustomModel model) {
        listener.onAdClicked();
    }
}
