// Stand-in for InMobi's native ad: loads the ad that the placement (its account) describes (stubads.AdSpec).
package com.inmobi.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import stubads.AdSpec;

public class InMobiNative {
    private final Context context;
    private final long placementId;
    private final NativeAdListener listener;
    private NativeAdEventsListener eventsListener = new NativeAdEventsListener();
    private AdSpec spec;
    private boolean impressed;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** A placement id of 0 or less gets no ad; the title is the placement. */
    public void load() {
        final AdSpec loaded = AdSpec.parse("title=InMobi+" + placementId, InMobiSdk.describe());
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (placementId <= 0) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("No fill"));
                } else {
                    spec = loaded;
                    listener.onAdLoadSucceeded(InMobiNative.this);
                }
            }
        });
    }

    /** The ad's content as InMobi sends it: JSON with title, description, cta and rating. */
    public Object getAdContent() {
        try {
            return new JSONObject().put("title", spec.title).put("description", spec.text)
                    .put("cta", "Open").put("rating", spec.rating).put("landingURL", "inmobi-landing:" + placementId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void bind(View view, final InMobiNative ad) {
        AdSpec.whenOnScreen(view, new Runnable() {
            @Override
            public void run() {
                if (!ad.impressed) {
                    ad.impressed = true;
                    ad.eventsListener.onAdImpressed(ad);
                }
            }
        });
    }

    public static void unbind(View view) {
    }

    public void setNativeAdEventListener(NativeAdEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("inmobi-landing:" + placementId))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        listener.onUserLeftApplication(this);
    }

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onUserLeftApplication(InMobiNative ad);
    }

    public static class NativeAdEventsListener {
        public void onAdImpressed(InMobiNative ad) {
        }
    }
}
