package com.nordenor.android.sdk.nativeads;

import static com.nordenor.android.sdk.Waiter.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordenor.android.sdk.type.Gender;
import com.nornera.android.ads.AdsTestSupport;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AdsRoutes;
import stubserver.StubServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A native ad through each network's adapter, shown in the host's layout: its assets, the
 * network's targeting (as the stand-in network echoes it in the description), impression and click.
 */
@RunWith(RobolectricTestRunner.class)
public class AdClientNativeAdTest {
    private static final String[] KEYS = {"icon_img", "main_img", "privacy_icon_img_asset", "title_asset",
            "subtitle_asset", "description_asset", "rating_asset", "advertiser_asset", "cta_asset"};
    private static final String SPEC = "title=Sun&cta=Get&rating=4.5&store=Play&click=http%3A%2F%2F127.0.0.1%2Fc";

    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private LinearLayout layout;
    private AdClientNativeAdView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdClientNativeAd load(String placement, int refreshInterval, boolean visible) {
        TargetingParams targeting = new TargetingParams();
        targeting.setGender(Gender.FEMALE);
        targeting.setAge(30);
        Map<ParamsType, Object> config = new HashMap<>();
        config.put(ParamsType.AD_SERVER_URL, StubServer.start() + "/adserver.example/ad");
        config.put(ParamsType.AD_PLACEMENT_KEY, placement);
        config.put(ParamsType.TARGETING_PARAMS, targeting);
        config.put(ParamsType.REFRESH_INTERVAL, refreshInterval);
        NativeAdBinder binder = new NativeAdBinder().clickable("cta_asset");
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < KEYS.length; i++) {
            View child = KEYS[i].endsWith("_img") || KEYS[i].endsWith("img_asset") ? new ImageView(activity) : new TextView(activity);
            child.setId(i + 1);
            layout.addView(child, new LinearLayout.LayoutParams(200, 40));
            binder.bind(KEYS[i], i + 1);
        }
        AdClientNativeAd ad = new AdClientNativeAd(activity);
        ad.setConfiguration(config);
        ad.setRenderer(new NativeAdRenderer(binder));
        ad.setListener(new NativeAdListener() {
            @Override public void onLoadedAd(AdClientNativeAd ad) { events.add("loaded"); }
            @Override public void onFailedToReceiveAd(AdClientNativeAd ad, String message) { events.add("failed " + message); }
            @Override public void onReceivedAd(AdClientNativeAd ad) { events.add("impression"); }
            @Override public void onShowAdScreen(AdClientNativeAd ad) { events.add("click"); }
        });
        view = ad.renderView(layout);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        activity.setContentView(view);
        ad.load();
        waitFor("load", () -> !events.isEmpty());
        return ad;
    }

    private String text(String key) {
        return String.valueOf(((TextView) layout.findViewById(java.util.Arrays.asList(KEYS).indexOf(key) + 1)).getText());
    }

    /** Loads, checks the shown ad and its targeting, waits for the impression, clicks. */
    private void showThroughNetwork(String placement, String title, String targeting, boolean clickWholeView) {
        load(placement, 0, true);
        assertEquals("loaded", events.get(0));
        assertEquals(title, text("title_asset"));
        assertTrue(text("description_asset"), text("description_asset").contains(targeting));
        waitFor("impression", () -> events.contains("impression"));
        (clickWholeView ? view : layout.findViewById(9)).performClick();
        waitFor("click", () -> events.contains("click"));
        assertEquals(Collections.singletonList("impression"), events.subList(1, 2));
    }

    @Test
    public void adMob() {
        // No location in the targeting: the device's last known one goes with the request.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-8.05);
        fix.setLongitude(-34.9);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        showThroughNetwork("AD_MOB|" + SPEC, "Sun", "gender=2 child=false keywords=[] location=-8.05,-34.9", false);
        assertEquals("Play", text("advertiser_asset"));
        assertEquals("4.5", text("rating_asset"));
    }

    @Test
    public void appLovin() {
        showThroughNetwork("APPLOVIN|" + SPEC, "Sun", "gender=f", false);
    }

    @Test
    public void avocarrot() {
        showThroughNetwork("AVOCARROT|key|" + SPEC, "Sun", "gender=FEMALE age=30", false);
    }

    @Test
    public void facebook() {
        showThroughNetwork("FACEBOOK|" + SPEC + "&text=Warm&rating=8", "Sun", "Warm", false);
        assertEquals("8.0", text("rating_asset"));
    }

    @Test
    public void inMobi() {
        showThroughNetwork("IN_MOBI_V3|account|42", "InMobi 42", "gender=FEMALE age=30", false);
    }

    @Test
    public void leadbolt() {
        showThroughNetwork("LEADBOLT|" + SPEC, "Sun", "gender=Female age=30+", true);
    }

    @Test
    public void myTarget() {
        showThroughNetwork("MY_TARGET|7", "myTarget slot 7", "gender=2 age=30", false);
        assertEquals("Games", text("subtitle_asset"));
    }

    @Test
    public void startApp() {
        showThroughNetwork("START_APP|" + SPEC + "&category=Puzzle|true", "Sun", "gender=FEMALE age=30", false);
        assertEquals("OPEN_MARKET", text("cta_asset"));
    }

    @Test
    public void appnextSkipsTheAdItLoadedBefore() {
        showThroughNetwork("APPNEXT|place", "Ad 1 of place", "Ad 1 of place", false);
        assertEquals("INSTALL", text("cta_asset"));
        events.clear();
        load("APPNEXT|place", 0, true);
        assertEquals("Ad 2 of place", text("title_asset"));
    }

    @Test
    public void moPub() {
        showThroughNetwork("MO_PUB|" + SPEC + "&privacy=https%3A%2F%2Fprivacy.example", "Sun", "keywords=m_age:30,m_gender:f", false);
        ImageView privacy = layout.findViewById(3);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        assertTrue(privacy.getDrawable() != null);
    }

    @Test
    public void mobVista() {
        showThroughNetwork("MOBVISTA|app|key|" + SPEC + "&text=Fresh", "Sun", "Fresh", false);
    }

    @Test
    public void norneRa() throws Exception {
        // The ads SDK's state outlives other tests' applications: the adapter's init starts it anew.
        AdsTestSupport.reset();
        int requests = AdsRoutes.adRequests().size();
        showThroughNetwork("IN_LOCO_MEDIA|stand-in-ads-key|native-unit", "Stand-in native ad", "stand-in ad server", false);
        assertEquals("New", text("subtitle_asset"));
        JSONObject request = AdsRoutes.adRequests().get(requests);
        assertEquals("native-unit", request.getString("ad_unit_id"));
        assertEquals("female", request.getString("gender"));
    }

    @Test
    public void adMobAdsWithoutStoreOrAdvertiserStillLoad() {
        load("AD_MOB|title=Sun&cta=Get", 0, true);
        assertEquals("loaded", events.get(0));
        assertEquals("", text("advertiser_asset"));
        events.clear();
        load("AD_MOB|format=content&title=Sun&cta=Get", 0, true);
        assertEquals("loaded", events.get(0));
    }

    @Test
    public void failuresReachTheHost() {
        load("AD_MOB|fail=nofill", 0, true);
        assertEquals("failed AD_MOB: Error code: 3", events.get(0));
        events.clear();
        load("failing placement", 0, true);
        assertEquals("failed no fill", events.get(0));
    }

    @Test
    public void impressionOnlyOnceSeenAndRefreshStartsOver() throws Exception {
        AdClientNativeAd ad = load("START_APP|" + SPEC + "|false", 1, false);
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isViewed());
        assertEquals(Collections.singletonList("loaded"), events);
        view.setVisibility(View.VISIBLE);
        waitFor("impression", () -> events.contains("impression"));
        waitFor("refresh", () -> events.size() >= 4);
        assertEquals(java.util.Arrays.asList("loaded", "impression", "loaded", "impression"), events.subList(0, 4));
        ad.destroy();
    }
}
