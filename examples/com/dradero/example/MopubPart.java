// The mopub area's part of the start: what MoPub and the Mobvista SDK do with the pieces they load.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobvista.msdk.appwall.adapter.AppWallAdapter;
import com.mobvista.msdk.base.controller.SdkController;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.config.AdConfig;
import com.mobvista.msdk.config.AdConfigManager;
import com.mobvista.msdk.interstitial.info.InterstitialDeviceInfo;
import com.mobvista.msdk.mvjscommon.reflect.ReflectionHelper;
import com.mobvista.msdk.mvnative.info.device.NativeDeviceInfo;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.CustomEventNativeAdapter;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MopubPart {
    public static void run(Activity activity) {
        // MoPub: the ad unit names the YouAppi custom event.
        Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("accessToken", "example-token");
        serverExtras.put("adUnitId", "example-unit");
        final View adView = new View(activity);
        CustomEventNative.CustomEventNativeListener listener = new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                StaticNativeAd ad = (StaticNativeAd) nativeAd;
                System.out.println("mopub: YouAppi ad loaded: " + ad.getTitle() + " / " + ad.getText() + " / " + ad.getCallToAction() + " / " + ad.getClickDestinationUrl());
                ad.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
                    @Override
                    public void onAdImpressed() {
                        System.out.println("mopub: impression");
                    }

                    @Override
                    public void onAdClicked() {
                        System.out.println("mopub: click");
                    }
                });
                ad.prepare(adView);
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                System.out.println("mopub: YouAppi ad failed: " + errorCode);
            }
        };
        CustomEventNativeAdapter.loadNativeAd(activity, "com.mopub.nativeads.YouAppiNative", new HashMap<String, Object>(), serverExtras, listener);
        activity.setContentView(adView);
        shadowOf(Looper.getMainLooper()).idle();
        adView.performClick();
        // Without an access token YouAppi fails, and MoPub gets its own error code.
        CustomEventNativeAdapter.loadNativeAd(activity, "com.mopub.nativeads.YouAppiNative", new HashMap<String, Object>(),
                Collections.singletonMap("adUnitId", "example-unit"), listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Mobvista app wall: one row.
        CampaignEx campaign = new CampaignEx();
        campaign.setAppName("Example App");
        campaign.setAppDesc("An app on the wall");
        campaign.setSize("8 MB");
        campaign.setRating(4);
        RelativeLayout row = (RelativeLayout) new AppWallAdapter(activity, Collections.singletonList(campaign), 0).getView(0, null, new ListView(activity));
        LinearLayout info = (LinearLayout) row.getChildAt(2);
        LinearLayout stars = (LinearLayout) info.getChildAt(1);
        int lit = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            lit += stars.getChildAt(i).isSelected() ? 1 : 0;
        }
        System.out.println("mobvista: app-wall row: " + ((TextView) info.getChildAt(0)).getText() + " / " + ((TextView) info.getChildAt(2)).getText()
                + " / " + ((TextView) info.getChildAt(3)).getText() + " / " + lit + " of " + stars.getChildCount() + " stars / " + ((TextView) row.getChildAt(1)).getText());

        // Mobvista requests: device fields, with this app's switches all on.
        SdkController.getInstance().init(activity, "example-app");
        AdConfigManager.saveAdConfig("example-app", new AdConfig(1, 1, 1));
        System.out.println("mobvista: interstitial request: " + new InterstitialDeviceInfo(activity).getParams());
        System.out.println("mobvista: native request: " + new NativeDeviceInfo(activity).getParams());
        // The same requests with the switches off: no device ids or location.
        AdConfigManager.saveAdConfig("example-app", new AdConfig(0, 0, 0));
        System.out.println("mobvista: interstitial request, switches off: " + new InterstitialDeviceInfo(activity).getParams());
        System.out.println("mobvista: native request, switches off: " + new NativeDeviceInfo(activity).getParams());

        // Mobvista JS bridge: a method found and called by name.
        try {
            Object upper = ReflectionHelper.wrapClass(activity.getClassLoader(), "java.lang.String").getMethod("toUpperCase").invoke("mobvista");
            System.out.println("mobvista: reflection: " + upper);
        } catch (Throwable e) {
            System.out.println("mobvista: reflection failed: " + e);
        }
    }
}
