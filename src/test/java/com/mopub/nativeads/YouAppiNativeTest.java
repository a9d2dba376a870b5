package com.mopub.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YouAppiNativeTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> results = new ArrayList<>();
    private final CustomEventNative.CustomEventNativeListener listener = new CustomEventNative.CustomEventNativeListener() {
        @Override
        public void onNativeAdLoaded(BaseNativeAd nativeAd) {
            results.add(nativeAd);
        }

        @Override
        public void onNativeAdFailed(NativeErrorCode errorCode) {
            results.add(errorCode);
        }
    };

    private Object load(Map<String, String> serverExtras) {
        CustomEventNativeAdapter.loadNativeAd(activity, "com.mopub.nativeads.YouAppiNative", new HashMap<String, Object>(), serverExtras, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void loadsByClassNameFillsTheAdAndTracksImpressionAndClick() {
        Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("accessToken", "token-1");
        serverExtras.put("adUnitId", "unit-1");
        StaticNativeAd ad = (StaticNativeAd) load(serverExtras);

        com.youappi.sdk.NativeAd youAppiAd = new com.youappi.sdk.NativeAd(activity);
        youAppiAd.setListener(new com.youappi.sdk.NativeAd.NativeAdListener() {
            @Override
            public void onLoaded(com.youappi.sdk.NativeAd nativeAd) {
            }

            @Override
            public void onLoadFailed(Exception e, com.youappi.sdk.NativeAd.NativeErrorCode nativeErrorCode) {
            }
        });
        youAppiAd.load("token-1", "unit-1");
        shadowOf(Looper.getMainLooper()).idle();
        com.youappi.sdk.NativeAd.NativeAdInfo info = youAppiAd.getNativeAdInfo();
        assertEquals(info.getTitle(), ad.getTitle());
        assertEquals(info.getText(), ad.getText());
        assertEquals(info.getIconImageUrl(), ad.getIconImageUrl());
        assertEquals(info.getMainImageUrl(), ad.getMainImageUrl());
        assertEquals(info.getStarRating(), ad.getStarRating());
        assertEquals(info.getCta(), ad.getCallToAction());
        assertEquals(info.getClickUrl(), ad.getClickDestinationUrl());

        final List<String> events = new ArrayList<>();
        ad.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
            @Override
            public void onAdImpressed() {
                events.add("impression");
            }

            @Override
            public void onAdClicked() {
                events.add("click");
            }
        });
        View view = new View(activity);
        activity.setContentView(view);
        ad.prepare(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("impression"), events);

        view.performClick();
        assertEquals(List.of("impression", "click"), events);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ad.getClickDestinationUrl(), opened.getDataString());

        ad.clear(view);
        view.performClick();
        assertEquals(2, events.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void youAppiFailureReportsMoPubErrorCode() {
        Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("adUnitId", "unit-1");
        assertEquals(NativeErrorCode.NETWORK_INVALID_REQUEST, load(serverExtras));
    }
}
