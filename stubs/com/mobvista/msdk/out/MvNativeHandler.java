// Stand-in for Mobvista's native handler: loads the campaigns the unit id describes (stubads.AdSpec).
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubads.AdSpec;

public class MvNativeHandler {
    private final Map<String, Object> properties;
    private NativeAdListener listener;
    private List<View> registered;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdSpec spec = AdSpec.parse((String) properties.get("unit_id"), null);
        final int count = properties.containsKey("ad_num") ? (Integer) properties.get("ad_num") : 1;
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (spec.fail != null) {
                    listener.onAdLoadError(spec.fail);
                    return;
                }
                List<Campaign> campaigns = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Campaign campaign = new Campaign();
                    campaign.setAppName(spec.title);
                    campaign.setAppDesc(spec.text);
                    campaign.setIconUrl(spec.icon);
                    campaign.setImageUrl(spec.image);
                    campaign.setRating(spec.rating);
                    campaign.setAdCall(spec.cta);
                    campaigns.add(campaign);
                }
                listener.onAdLoaded(campaigns, 0);
            }
        });
    }

    public void registerView(View view, List<View> clickableViews, final Campaign campaign) {
        registered = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick(campaign);
                }
            });
        }
    }

    public void release() {
        if (registered != null) {
            for (View clickable : registered) {
                clickable.setOnClickListener(null);
            }
            registered = null;
        }
    }

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> frames);

        void onAdClick(Campaign campaign);
    }
}
