// Stand-in for the YouAppi SDK's native ad (an ad service): serves one plain placeholder ad, no ad server.
package com.youappi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdListener listener;
    private NativeAdInfo nativeAdInfo;

    public NativeAd(Context context) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread; a missing access token or ad unit fails as a bad request. */
    public void load(final String accessToken, final String adUnitId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(adUnitId)) {
                    listener.onLoadFailed(new IllegalArgumentException("accessToken and adUnitId are required"), NativeErrorCode.NETWORK_FAILED);
                } else {
                    nativeAdInfo = new NativeAdInfo(adUnitId);
                    listener.onLoaded(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        nativeAdInfo = null;
    }

    public NativeAdInfo getNativeAdInfo() {
        return nativeAdInfo;
    }

    public interface NativeAdListener {
        void onLoaded(NativeAd nativeAd);

        void onLoadFailed(Exception e, NativeErrorCode nativeErrorCode);
    }

    public enum NativeErrorCode {
        NETWORK_TIMEOUT, NETWORK_FAILED, NO_FILL
    }

    /** The placeholder ad for one ad unit: text only, no images, rating or impression trackers. */
    public static class NativeAdInfo {
        private final String adUnitId;

        NativeAdInfo(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getTitle() {
            return "YouAppi ad " + adUnitId;
        }

        public String getText() {
            return "Placeholder ad for ad unit " + adUnitId;
        }

        public String getIconImageUrl() {
            return null;
        }

        public String getMainImageUrl() {
            return null;
        }

        public Double getStarRating() {
            return null;
        }

        public String getCta() {
            return "Install";
        }

        public String getClickUrl() {
            return "market://details?id=" + adUnitId;
        }

        public List<String> getImpressionUrls() {
            return Collections.emptyList();
        }
    }
}
