// The hosts' part, run under Robolectric: the game (its Unity C# code) calling the com.dradero.* bridges, the app's
// init calls, MoPub and Mobvista loading their pieces, and an app using what the SDKs offer it. Each prints what it gets.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PointF;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradero.aerserv_wrapper.IAdListener;
import com.dradero.airpush.AirPushInitializer;
import com.dradero.appnext_unity_adapter.AppNextAdBridge;
import com.dradero.appnext_unity_adapter.AppNextBanner;
import com.dradero.appnext_unity_adapter.AppNextInterstitial;
import com.dradero.appnext_unity_adapter.AppNextRewardedVideo;
import com.dradero.appnext_unity_adapter.IBannerListener;
import com.dradero.appnext_unity_adapter.IInterstitialAdListener;
import com.dradero.appnext_unity_adapter.IRewardedVideoAdListener;
import com.dradero.inneractive.UnityBridge;
import com.dradero.nornera_unity_adapter.AdViewListenerInterface;
import com.dradero.nornera_unity_adapter.InterstitialListenerInterface;
import com.dradero.nornera_unity_adapter.Media;
import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.twine.Binding;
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
import com.nordenor.android.sdk.install.config.InstallConfig;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.NativeAdBinder;
import com.nordenor.android.sdk.nativeads.NativeAdListener;
import com.nordenor.android.sdk.nativeads.NativeAdRenderer;
import com.nordenor.android.sdk.type.ParamsType;
import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.nornera.android.ads.AdViewListener;
import com.nornera.android.ads.AdsTestSupport;
import com.nornera.android.ads.R;
import com.nornera.android.ads.custom.CustomAdManager;
import com.nornera.android.ads.custom.CustomAdResponse;
import com.nornera.android.ads.nativeads.NativeAdManager;
import com.nornera.android.ads.nativeads.NativeAdResponse;
import com.nornera.android.ads.views.AdWebView;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.InLoco;
import com.nornera.android.location.InLocoOptions;
import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.maps.MapViewLoadListener;
import com.nornera.android.location.maps.views.IndoorMapView;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocationRoutes;
import stubserver.MapsRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Example {
    /** What each listener below has heard, as "name.method". */
    private static final List<String> heard = new CopyOnWriteArrayList<>();

    @Test
    public void hosts() throws Throwable {
        String adServer = StubServer.start() + "/adserver.example/ad";
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("started: " + UnityPlayer.currentActivity.getClass().getName());
        // The device: the app may read Wi-Fi and the location ("": the system's broadcasts reach the location SDK's
        // receivers), and the device knows where it is.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, "");
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-8.05);
        here.setLongitude(-34.9);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        mopubAndMobvista(activity);
        game(activity, adServer);
        nativeAdPerNetwork(activity, adServer);
        location(activity);
        indoorMap(activity);
        ads(activity);
    }

    /** MoPub loads the YouAppi custom event that its ad unit names; Mobvista builds an app-wall row and its requests. */
    static void mopubAndMobvista(Activity activity) throws Throwable {
        Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("accessToken", "example-token");
        serverExtras.put("adUnitId", "example-unit");
        View adView = new View(activity);
        CustomEventNativeAdapter.loadNativeAd(activity, "com.mopub.nativeads.YouAppiNative", new HashMap<String, Object>(), serverExtras,
                new CustomEventNative.CustomEventNativeListener() {
                    @Override
                    public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                        System.out.println("mopub: YouAppi ad loaded: " + ((StaticNativeAd) nativeAd).getTitle());
                        nativeAd.setNativeEventListener(printer("mopub ad", BaseNativeAd.NativeEventListener.class));
                        nativeAd.prepare(adView);
                    }

                    @Override
                    public void onNativeAdFailed(NativeErrorCode errorCode) {
                        System.out.println("mopub: YouAppi ad failed: " + errorCode);
                    }
                });
        activity.setContentView(adView);
        await(() -> heard.contains("mopub ad.onAdImpressed"));
        adView.performClick();

        CampaignEx campaign = new CampaignEx();
        campaign.setAppName("Example App");
        campaign.setRating(4);
        RelativeLayout row = (RelativeLayout) new AppWallAdapter(activity, Collections.singletonList(campaign), 0).getView(0, null, new ListView(activity));
        System.out.println("mobvista: app-wall row " + ((TextView) ((LinearLayout) row.getChildAt(2)).getChildAt(0)).getText()
                + " [" + ((TextView) row.getChildAt(1)).getText() + "]");
        SdkController.getInstance().init(activity, "example-app");
        AdConfigManager.saveAdConfig("example-app", new AdConfig(1, 1, 1));
        System.out.println("mobvista: interstitial request " + new InterstitialDeviceInfo(activity).getParams());
        System.out.println("mobvista: native request " + new NativeDeviceInfo(activity).getParams());
        System.out.println("mobvista: JS bridge call by name " + ReflectionHelper.wrapClass(activity.getClassLoader(), "java.lang.String")
                .getMethod("toUpperCase").invoke("mobvista"));
    }

    /** The game calls each bridge; its C# listeners (printers) tell what comes back. */
    static void game(Activity activity, String adServer) throws Exception {
        AirPushInitializer airPush = new AirPushInitializer(activity, printer("airpush", com.dradero.airpush.IUnityAdListener.class), 1, "api-key", 7, true);
        airPush.startBanner();
        airPush.loadInterstitial(4);
        airPush.showInterstitial(4);

        com.dradero.aerserv_wrapper.Banner aerServ = new com.dradero.aerserv_wrapper.Banner("placement", true, printer("aerserv", IAdListener.class));
        aerServ.load();
        aerServ.setVisibility(true);
        aerServ.destroy();

        AppNextAdBridge.init();
        AppNextBanner appnext = new AppNextBanner(false, "placement", printer("appnext banner", IBannerListener.class));
        appnext.load();
        await(() -> heard.contains("appnext banner.loaded"));
        System.out.println("appnext banner: " + ((TextView) activity.findViewById(com.solrarel.appnext.R.id.title)).getText());
        appnext.setVisibility(true);
        AppNextInterstitial interstitial = AppNextInterstitial.create("placement", printer("appnext interstitial", IInterstitialAdListener.class));
        interstitial.load();
        interstitial.show();
        AppNextRewardedVideo video = AppNextRewardedVideo.create("placement", printer("appnext video", IRewardedVideoAdListener.class));
        video.load();
        video.show();

        UnityBridge.init();
        com.dradero.inneractive.banner.Banner inneractive = UnityBridge.createBanner("app-id", true,
                printer("inneractive banner", com.dradero.inneractive.banner.IUnityAdListener.class), 30, 30, "female", "10001", "games");
        inneractive.load();
        inneractive.destroy();
        System.out.println("inneractive banner: destroyed by the game");
        // past its 30 s refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        com.dradero.inneractive.interstitial.Interstitial inneractiveFull = UnityBridge.createInterstitial("app-id", 30, "male", null, "games",
                printer("inneractive interstitial", com.dradero.inneractive.interstitial.IUnityAdListener.class), true, 0);
        inneractiveFull.load();
        inneractiveFull.show();

        com.dradero.smaato.banner.Banner smaato = new com.dradero.smaato.banner.Banner(activity, 1100000, 130000, false, 0, true,
                printer("smaato state", com.smaato.soma.BannerStateListener.class), printer("smaato", IUnitySmaatoListener.class));
        smaato.load();
        smaato.destroy();

        Binding.init(activity, true, "dragon", "token", true, 50);
        Binding.identityMessage(activity, "player@example.com");
        System.out.println("twine: " + activity.getSharedPreferences("WR_SDK_SETTINGS", 0).getAll());

        com.dradero.epom_unity_bridge.IUnityAdListener epom = printer("epom", com.dradero.epom_unity_bridge.IUnityAdListener.class);
        com.dradero.epom_unity_bridge.Banner epomBanner = new com.dradero.epom_unity_bridge.Banner("game-top", adServer, true, 30, false, false, 30, "male", epom);
        epomBanner.load();
        await(epomBanner::ready);
        epomBanner.destroy();
        com.dradero.epom_unity_bridge.Interstitial epomFull = new com.dradero.epom_unity_bridge.Interstitial("game-full", adServer, false, false, null, null, epom);
        epomFull.load();
        await(epomFull::isReady);
        epomFull.show();
        shadowOf(Looper.getMainLooper()).idle();
        // the user closes it
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An app shows a native ad of each network in its own layout: loaded, seen (impression) and clicked. */
    static void nativeAdPerNetwork(Activity activity, String adServer) throws Exception {
        String ad = "title=Sky+Castle&cta=Install&store=Play&rating=4.5&click=http%3A%2F%2F127.0.0.1%2Fclick";
        for (String placement : new String[]{"AD_MOB|" + ad, "APPLOVIN|" + ad, "AVOCARROT|key|" + ad, "FACEBOOK|" + ad,
                "IN_MOBI_V3|account|42", "LEADBOLT|" + ad, "MY_TARGET|7", "START_APP|" + ad + "|true", "APPNEXT|place",
                "MO_PUB|" + ad, "MOBVISTA|app|key|" + ad, "IN_LOCO_MEDIA|example-ads-key|native-unit"}) {
            Map<ParamsType, Object> config = new HashMap<>();
            config.put(ParamsType.AD_SERVER_URL, adServer);
            config.put(ParamsType.AD_PLACEMENT_KEY, placement);
            config.put(ParamsType.REFRESH_INTERVAL, placement.startsWith("AD_MOB") ? 1 : 0);
            List<String> events = new CopyOnWriteArrayList<>();
            AdClientNativeAd nativeAd = new AdClientNativeAd(activity);
            nativeAd.setConfiguration(config);
            nativeAd.setListener(new NativeAdListener() {
                @Override public void onLoadedAd(AdClientNativeAd ad) { events.add("loaded"); }
                @Override public void onFailedToReceiveAd(AdClientNativeAd ad, String message) { events.add("failed " + message); }
                @Override public void onReceivedAd(AdClientNativeAd ad) { events.add("impression"); }
                @Override public void onShowAdScreen(AdClientNativeAd ad) { events.add("click"); }
            });
            LinearLayout layout = new LinearLayout(activity);
            TextView title = new TextView(activity);
            title.setId(1);
            layout.addView(title);
            TextView cta = new TextView(activity);
            cta.setId(2);
            layout.addView(cta);
            nativeAd.setRenderer(new NativeAdRenderer(new NativeAdBinder().bind("title_asset", 1).bind("cta_asset", 2).clickable("cta_asset")));
            AdClientNativeAdView view = nativeAd.renderView(layout);
            activity.addContentView(view, new LinearLayout.LayoutParams(300, 100));
            nativeAd.load();
            await(() -> events.contains("impression") || events.toString().contains("failed"));
            (placement.startsWith("LEADBOLT") ? view : cta).performClick();
            // AD_MOB's ad refreshes each second it is seen: a new ad, seen again
            await(() -> events.contains("click") && (!placement.startsWith("AD_MOB") || events.lastIndexOf("impression") > events.lastIndexOf("loaded") && events.size() > 3));
            System.out.println("native ad from " + nativeAd.getNetworkType() + ": " + title.getText()
                    + " / " + nativeAd.getTextAsset("description_asset") + " [" + cta.getText() + "] " + events);
            nativeAd.destroy();
            ((ViewGroup) view.getParent()).removeView(view);
        }
        System.out.println("nordenor install setting name: " + new InstallConfig().getSetting("name"));
    }

    /** The app inits the location SDK once (tracking on, with its maps key and secret) and asks where the device is. */
    static void location(Activity activity) throws Exception {
        // what the stand-in location server knows: an access point in a retail
        LocationRoutes.addAccessPoint(0x1C2B3A4D5E02L, -8.06, -34.91, "mall-1", 31.5f, 12f, 1);
        InLocoOptions options = new InLocoOptions();
        options.setLocationKey("dragon-game");
        options.setMapsKey(MapsRoutes.MAPS_KEY);
        options.setMapsSecret(MapsRoutes.MAPS_SECRET);
        options.setLocationTrackingEnabled(true);
        InLoco.init(activity, options);
        System.out.println("location: init, tracking " + InLoco.isLocationTrackingEnabled(activity));
        InLoco.requestLocation(activity, printer("location", LocationListener.class));
        InLoco.requestMapsLocation(activity, printer("indoor location", LocationListener.class));
        // the device's Wi-Fi scan hears that access point
        ScanResult scan = new ScanResult();
        scan.BSSID = "1c:2b:3a:4d:5e:02";
        scan.SSID = "ap";
        scan.level = -42;
        scan.timestamp = SystemClock.elapsedRealtime() * 1000;
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(scan));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        await(() -> heard.stream().filter(call -> call.contains("location.onLocation")).count() == 2);
    }

    /** The app shows retail 101 in the indoor map view (zoom and translation off), on its next floor; a tap opens a store's balloon, then a route. */
    static void indoorMap(Activity activity) throws Exception {
        IndoorMapView view = new IndoorMapView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        IndoorMapView.Options options = IndoorMapView.Options.defaultOptions();
        options.setZoomEnabled(false);
        options.setTranslationEnabled(false);
        view.setOptions(options);
        List<RetailMap> floors = new CopyOnWriteArrayList<>();
        view.setRetailById("101", new MapViewLoadListener() {
            @Override
            public void onRetailLoadFinished(Retail retail, List<RetailMap> retailMaps) {
                System.out.println("maps: the view loaded retail " + retail.getId() + " with " + retailMaps.size() + " floors");
                floors.addAll(retailMaps);
                view.setNextFloor();
            }

            @Override
            public void onRetailMapLoadFinished(RetailMap retailMap) {
                System.out.println("maps: the view shows " + retailMap.getName());
            }

            @Override
            public void onLoadError(NorneRaAPIException e) {
                System.out.println("maps: the view reports " + e.getMessage());
            }
        });
        // the user's tap on the bookshop
        await(() -> {
            view.onPointClick(new PointF(60, 40));
            return view.findViewById(android.R.id.text1) != null;
        });
        System.out.println("maps: a tap opened the balloon of " + ((TextView) view.findViewById(android.R.id.text1)).getText());
        int[] route = new int[1];
        await(() -> (route[0] = view.traceRoute(new PointF(40, 150), floors.get(0), new PointF(100, 65), floors.get(0))) > 0);
        System.out.println("maps: route traced: " + route[0]);
    }

    /** The game's NorneRa banner and interstitial, then an app's native and custom ads. */
    static void ads(Activity activity) throws Exception {
        Media.init("example-ads-key", true, new String[0]);
        // The game's banner loads hidden (its AdView paused); the game shows it (resumed).
        com.dradero.nornera_unity_adapter.Banner banner = new com.dradero.nornera_unity_adapter.Banner(printer("banner", AdViewListenerInterface.class), false);
        View decor = activity.getWindow().getDecorView();
        await(() -> AdsTestSupport.webViewIn(decor) != null);
        // Robolectric's web view loads nothing: this is the engine telling the ad its page is done
        AdsTestSupport.finishPage(AdsTestSupport.webViewIn(decor));
        await(() -> heard.contains("banner.onAdLoaded"));
        banner.onResume();
        System.out.println("ads: banner shown, loaded " + banner.isLoaded());

        com.dradero.nornera_unity_adapter.Interstitial interstitial =
                new com.dradero.nornera_unity_adapter.Interstitial(printer("interstitial", InterstitialListenerInterface.class));
        interstitial.loadAd();
        await(() -> heard.contains("interstitial.onAdReady"));
        interstitial.show();
        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        AdWebView adWebView = AdsTestSupport.webViewIn(adActivity.getWindow().getDecorView());
        AdsTestSupport.finishPage(adWebView);
        await(() -> heard.contains("interstitial.onAdOpened"));
        // The device has a calendar. After the user's touch the ad's script asks for a monthly event on the 5th and
        // the 20th (Robolectric runs no script: Rhino runs the bridge script for it).
        ResolveInfo calendar = new ResolveInfo();
        calendar.activityInfo = new ActivityInfo();
        calendar.activityInfo.packageName = "com.example.calendar";
        calendar.activityInfo.name = "Calendar";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI), calendar);
        adWebView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(adWebView).getWebViewClient().shouldOverrideUrlLoading(adWebView, AdsTestSupport.mraidUrl(activity, "mraid.createCalendarEvent("
                + "{description: 'Tournament', start: '2027-01-05T18:00:00Z', recurrence: {frequency: 'monthly', daysInMonth: [5, 20]}})"));
        AdActivity click = Robolectric.buildActivity(AdActivity.class, shadowOf(adActivity).getNextStartedActivity()).setup().get();
        Intent event = shadowOf(click).getNextStartedActivity();
        System.out.println("ads: the calendar event opened " + event.getAction() + ", rrule " + event.getStringExtra(CalendarContract.Events.RRULE));
        adActivity.onBackPressed();
        await(() -> heard.contains("interstitial.onAdClosed"));

        NativeAdManager.requestAd(activity, new AdRequest(), new NativeAdManager.RequestListener() {
            @Override
            public void onAdReceived(NativeAdResponse response) {
                heard.add("native ad");
                System.out.println("ads: native ad \"" + response.getTitle() + "\" [" + response.getCallToAction() + "]");
            }

            @Override
            public void onAdError(AdError error) {
                heard.add("native ad");
                System.out.println("ads: native ad error " + error);
            }
        });
        await(() -> heard.contains("native ad"));

        // A native ad in the app's layout: the views with the ilm_* ids get its fields.
        AdView nativeView = new AdView(activity);
        nativeView.setType(AdType.NATIVE);
        TextView title = new TextView(activity);
        title.setId(R.id.ilm_title);
        nativeView.addView(title);
        ImageView image = new ImageView(activity);
        image.setId(R.id.ilm_image);
        nativeView.addView(image);
        nativeView.setAdListener(new AdViewListener() {
            @Override
            public void onAdLoaded(AdView view) {
                heard.add("native view");
                System.out.println("ads: native ad in the app's layout: \"" + title.getText() + "\"");
            }

            @Override
            public void onAdError(AdView view, AdError error) {
                heard.add("native view");
                System.out.println("ads: native ad in the app's layout: error " + error);
            }

            @Override
            public void onAdClicked(AdView view) {
            }
        });
        activity.addContentView(nativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeView.loadAd();
        await(() -> heard.contains("native view"));

        CustomAdManager.requestAd(activity, new CustomAdManager.RequestListener() {
            @Override
            public void onAdReceived(CustomAdResponse response) {
                heard.add("custom ad");
                System.out.println("ads: custom ad \"" + response.getStringField("headline", "") + "\", click opened " + response.performClick(activity));
            }

            @Override
            public void onAdError(AdError error) {
                heard.add("custom ad");
                System.out.println("ads: custom ad error " + error);
            }
        });
        await(() -> heard.contains("custom ad"));
    }

    /** A listener as Unity's AndroidJavaProxy makes one for the C# code (or any host's): it prints each call. */
    static <T> T printer(String name, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return name;
            }
            heard.add(name + "." + method.getName());
            System.out.println(name + "." + method.getName() + "(" + (args == null ? "" : Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", "))) + ")");
            return null;
        }));
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 20 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
