// Stand-in for StartApp's native ad details (called members only).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import stubads.AdSpec;

public class NativeAdDetails {
    public enum CampaignAction { LAUNCH_APP, OPEN_MARKET }

    private final AdSpec spec;

    NativeAdDetails(AdSpec spec) {
        this.spec = spec;
    }

    public String getImageUrl() {
        return spec.icon;
    }

    public String getSecondaryImageUrl() {
        return spec.image;
    }

    public String getTitle() {
        return spec.title;
    }

    public String getCategory() {
        return spec.get("category");
    }

    public String getDescription() {
        return spec.text;
    }

    public float getRating() {
        return (float) spec.rating;
    }

    public CampaignAction getCampaignAction() {
        return "launch".equals(spec.cta) ? CampaignAction.LAUNCH_APP : CampaignAction.OPEN_MARKET;
    }

    public void sendClick(Context context) {
        if (spec.click != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(spec.click)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void sendImpression(Context context) {
    }
}
