// Stand-in for MoPub's impression tracker: records an impression once a tracked view is shown on screen.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ImpressionTracker {
    private static final long CHECK_INTERVAL_MS = 100;

    private final Map<View, ImpressionInterface> trackedViews = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            Map<View, ImpressionInterface> shown = new HashMap<>();
            for (Map.Entry<View, ImpressionInterface> entry : trackedViews.entrySet()) {
                if (entry.getKey().isShown()) {
                    shown.put(entry.getKey(), entry.getValue());
                }
            }
            trackedViews.keySet().removeAll(shown.keySet());
            for (Map.Entry<View, ImpressionInterface> entry : shown.entrySet()) {
                entry.getValue().recordImpression(entry.getKey());
            }
            if (!trackedViews.isEmpty()) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public ImpressionTracker(Context context) {
    }

    public void addView(View view, ImpressionInterface impressionInterface) {
        trackedViews.put(view, impressionInterface);
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void removeView(View view) {
        trackedViews.remove(view);
    }

    public void destroy() {
        trackedViews.clear();
        handler.removeCallbacks(check);
    }
}
