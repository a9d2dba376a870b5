// The ads' part of the start: the game's NorneRa banner and interstitial, and an app's native and custom ads, from the stand-in ad server.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradero.nornera_unity_adapter.AdViewListenerInterface;
import com.dradero.nornera_unity_adapter.Banner;
import com.dradero.nornera_unity_adapter.Interstitial;
import com.dradero.nornera_unity_adapter.InterstitialListenerInterface;
import com.dradero.nornera_unity_adapter.Media;
import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.nornera.android.ads.AdViewListener;
import com.nornera.android.ads.R;
import com.nornera.android.ads.custom.CustomAdManager;
import com.nornera.android.ads.custom.CustomAdResponse;
import com.nornera.android.ads.nativeads.NativeAdManager;
import com.nornera.android.ads.nativeads.NativeAdResponse;
import com.nornera.android.ads.profile.UserProfile;
import com.nornera.android.ads.views.AdWebView;
import com.nornera.android.core.NorneRaActivity;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.MediaStoreProvider;
import stubserver.AdsRoutes;
import stubserver.StubServer;

public final class AdsPart {
    private AdsPart() {
    }

    public static void run(Activity activity) throws Exception {
        StubServer.start();
        final List<String> events = new CopyOnWriteArrayList<>();

        Media.init("example-ads-key", true, new String[0]);
        await(() -> AdsRoutes.configRequests().size() > 0);
        System.out.println("ads: initialized, config fetched");

        Banner banner = new Banner(new AdViewListenerInterface() {
            @Override
            public void onAdLoaded() {
                events.add("banner loaded");
            }

            @Override
            public void onAdError(String error) {
                events.add("banner error " + error);
            }

            @Override
            public void onAdClicked() {
                events.add("banner clicked");
            }
        }, false);
        View decor = activity.getWindow().getDecorView();
        await(() -> webView(decor) != null);
        pageFinished(webView(decor));
        await(() -> events.contains("banner loaded") || events.toString().contains("banner error"));
        View bannerView = (View) webView(decor).getParent();
        while (!(bannerView instanceof AdView)) {
            bannerView = (View) bannerView.getParent();
        }
        banner.onResume();
        System.out.println("ads: banner " + events + ", loaded=" + banner.isLoaded() + ", shown=" + (bannerView.getVisibility() == View.VISIBLE));
        banner.onPause();
        System.out.println("ads: banner paused, shown=" + (bannerView.getVisibility() == View.VISIBLE));
        banner.onResume();
        System.out.println("ads: banner resumed, shown=" + (bannerView.getVisibility() == View.VISIBLE));

        Interstitial interstitial = new Interstitial(new InterstitialListenerInterface() {
            @Override
            public void onAdReady() {
                events.add("interstitial ready");
            }

            @Override
            public void onAdError(String error) {
                events.add("interstitial error " + error);
            }

            @Override
            public void onAdOpened() {
                events.add("interstitial opened");
            }

            @Override
            public void onAdClosed() {
                events.add("interstitial closed");
            }

            @Override
            public void onAdClicked() {
                events.add("interstitial clicked");
            }
        });
        interstitial.loadAd();
        await(() -> events.contains("interstitial ready") || events.toString().contains("interstitial error"));
        interstitial.show();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, shown).setup().get();
        pageFinished(webView(adActivity.getWindow().getDecorView()));
        await(() -> events.contains("interstitial opened"));
        // The device has a calendar and a phone app. After the user's touch the ad's script asks for a
        // calendar event, then a call (Robolectric runs no script: these are its calls).
        canOpen(activity, new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI));
        canOpen(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+15550100")));
        AdWebView adWebView = webView(adActivity.getWindow().getDecorView());
        for (String command : new String[]{"mraid://createCalendarEvent?description=Tournament&start=2027-01-04T18%3A00%3A00Z&frequency=weekly",
                "mraid://open?url=tel%3A%2B15550100"}) {
            adWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            shadowOf(adWebView).getWebViewClient().shouldOverrideUrlLoading(adWebView, command);
            AdActivity clickActivity = Robolectric.buildActivity(AdActivity.class, shadowOf(adActivity).getNextStartedActivity()).setup().get();
            Intent opened = shadowOf(clickActivity).getNextStartedActivity();
            System.out.println("ads: " + command.substring(0, command.indexOf('?')) + " opened " + opened.getAction() + " " + opened.getDataString()
                    + (opened.hasExtra(CalendarContract.Events.RRULE) ? " " + opened.getStringExtra(CalendarContract.Events.RRULE) : ""));
        }
        // ... and to store a picture, which the user accepts (the storage permission is granted; the
        // device's media store adds it)
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        adWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(adWebView).getWebViewClient().shouldOverrideUrlLoading(adWebView,
                "mraid://storePicture?url=https%3A%2F%2Fcdn.adserver.example%2Fimg%2F80x60.png");
        AdActivity storeActivity = Robolectric.buildActivity(AdActivity.class, shadowOf(adActivity).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(AdActivity.class, shadowOf(storeActivity).getNextStartedActivity()).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final String downloading = activity.getString(R.string.ilm_store_image_toast_downloading);
        await(() -> ShadowToast.getTextOfLatestToast() != null && !downloading.equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("ads: mraid://storePicture: " + ShadowToast.getTextOfLatestToast());
        // ... and once more, where the user denies the storage permission in the system's dialog
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            // what was started before is not the permission request
        }
        adWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(adWebView).getWebViewClient().shouldOverrideUrlLoading(adWebView,
                "mraid://storePicture?url=https%3A%2F%2Fcdn.adserver.example%2Fimg%2F80x60.png");
        storeActivity = Robolectric.buildActivity(AdActivity.class, shadowOf(adActivity).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(AdActivity.class, shadowOf(storeActivity).getNextStartedActivity()).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent permissionRequest = shadowOf(activity.getApplication()).getNextStartedActivity();
        System.out.println("ads: storePicture asks for the permission through " + permissionRequest.getComponent().getShortClassName());
        Activity permissions = Robolectric.buildActivity(NorneRaActivity.class, permissionRequest).setup().get();
        shadowOf(permissions).receiveResult(shadowOf(permissions).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        final String denied = activity.getString(R.string.ilm_store_image_toast_not_granted_permission);
        await(() -> denied.equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("ads: mraid://storePicture, permission denied: " + ShadowToast.getTextOfLatestToast());
        adActivity.onBackPressed();
        await(() -> events.contains("interstitial closed"));
        System.out.println("ads: interstitial " + events.subList(events.indexOf("interstitial ready"), events.size()));

        // An app's native ad, with the user's profile in the request.
        UserProfile profile = new UserProfile();
        profile.setGender(UserProfile.Gender.FEMALE);
        profile.setAgeRange(18, 34);
        AdRequest adRequest = new AdRequest();
        adRequest.setUserProfile(profile);
        final Object[] nativeAd = new Object[1];
        NativeAdManager.requestAd(activity, adRequest, new NativeAdManager.RequestListener() {
            @Override
            public void onAdReceived(NativeAdResponse response) {
                nativeAd[0] = response;
            }

            @Override
            public void onAdError(AdError error) {
                nativeAd[0] = error;
            }
        });
        await(() -> nativeAd[0] != null);
        if (nativeAd[0] instanceof NativeAdResponse) {
            NativeAdResponse response = (NativeAdResponse) nativeAd[0];
            response.registerImpression(activity);
            System.out.println("ads: native ad \"" + response.getTitle() + "\", " + response.getCallToAction() + ", rating " + response.getRating());
        } else {
            System.out.println("ads: native ad error " + nativeAd[0]);
        }

        // An app's native ad in its own layout, bound to the views with the ilm_* ids.
        AdView nativeView = new AdView(activity);
        nativeView.setType(AdType.NATIVE);
        TextView title = new TextView(activity);
        title.setId(R.id.ilm_title);
        nativeView.addView(title);
        TextView callToAction = new TextView(activity);
        callToAction.setId(R.id.ilm_call_to_action);
        nativeView.addView(callToAction);
        ImageView image = new ImageView(activity);
        image.setId(R.id.ilm_image);
        nativeView.addView(image);
        nativeView.setAdListener(new AdViewListener() {
            @Override
            public void onAdLoaded(AdView view) {
                events.add("native view loaded");
            }

            @Override
            public void onAdError(AdView view, AdError error) {
                events.add("native view error " + error);
            }

            @Override
            public void onAdClicked(AdView view) {
            }
        });
        activity.addContentView(nativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeView.loadAd();
        await(() -> events.toString().contains("native view"));
        System.out.println("ads: native ad in the app's layout " + events.get(events.size() - 1) + ": \"" + title.getText() + "\" [" + callToAction.getText() + "]");

        final Object[] customAd = new Object[1];
        CustomAdManager.requestAd(activity, new CustomAdManager.RequestListener() {
            @Override
            public void onAdReceived(CustomAdResponse response) {
                customAd[0] = response;
            }

            @Override
            public void onAdError(AdError error) {
                customAd[0] = error;
            }
        });
        await(() -> customAd[0] != null);
        if (customAd[0] instanceof CustomAdResponse) {
            CustomAdResponse response = (CustomAdResponse) customAd[0];
            System.out.println("ads: custom ad \"" + response.getStringField("headline", "") + "\", click opened="
                    + response.performClick(activity));
            // the click activity resolves the ad's click url: the browser, or the mini browser when there is none
            AdActivity click = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            Intent opened = shadowOf(click).getNextStartedActivity();
            System.out.println("ads: the click opened " + (opened == null ? "nothing"
                    : opened.getComponent() != null ? opened.getComponent().getShortClassName() : opened.getAction() + " " + opened.getDataString()));
        } else {
            System.out.println("ads: custom ad error " + customAd[0]);
        }
        // the analytics batch goes up at the salted delay after init
        final Set<String> uploaded = new TreeSet<>();
        await(() -> {
            for (JSONObject record : AdsRoutes.analytics()) {
                uploaded.add(record.optString("event_type"));
            }
            uploaded.remove("");
            return uploaded.contains("ad_request");
        });
        System.out.println("ads: tracking urls hit " + AdsRoutes.hits().size() + ", ad requests " + AdsRoutes.adRequests().size()
                + ", analytics uploaded " + uploaded);
    }

    /**
     * Robolectric's web view loads nothing: this is the engine telling the ad its page is done.
     */
    private static void pageFinished(AdWebView webView) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
    }

    private static void canOpen(Activity activity, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.handler";
        info.activityInfo.name = "Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static AdWebView webView(View view) {
        if (view instanceof AdWebView) {
            return (AdWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdWebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
