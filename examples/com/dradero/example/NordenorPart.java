// The game's part for the epom bridge and the native-ad SDK: each job as the game calls it, printing what comes back.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradero.epom_unity_bridge.Banner;
import com.dradero.epom_unity_bridge.IUnityAdListener;
import com.dradero.epom_unity_bridge.Interstitial;
import com.nordenor.android.sdk.install.config.InstallConfig;
import com.nordenor.android.sdk.managers.HttpFacade;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.AdClientNativeAdView;
import com.nordenor.android.sdk.nativeads.NativeAdBinder;
import com.nordenor.android.sdk.nativeads.NativeAdListener;
import com.nordenor.android.sdk.nativeads.NativeAdRenderer;
import com.nordenor.android.sdk.type.ParamsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class NordenorPart {

    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static void run(Activity activity) {
        try {
            String adServer = StubServer.start() + "/adserver.example/ad";
            IUnityAdListener printer = BridgesPart.printer("epom", IUnityAdListener.class);

            Banner banner = new Banner("game-top", adServer, true, 30, false, false, 30, "male", printer);
            banner.load();
            until(banner::ready);
            System.out.println("epom banner ready: " + banner.ready());
            banner.setVisibility(false);
            banner.setVisibility(true);
            banner.destroy();

            Interstitial interstitial = new Interstitial("game-full", adServer, false, false, null, null, printer);
            interstitial.load();
            until(interstitial::isReady);
            System.out.println("epom interstitial ready: " + interstitial.isReady());
            interstitial.show();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("epom interstitial showing: " + ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();

            // a native ad through each network's adapter: loaded, shown (impression), clicked
            String spec = "title=Sky+Castle&text=Play+now&cta=Install&store=Play&rating=4.5&click=http%3A%2F%2F127.0.0.1%2Fclick";
            String[] placements = {"AD_MOB|" + spec, "APPLOVIN|" + spec, "AVOCARROT|key|" + spec, "FACEBOOK|" + spec,
                    "IN_MOBI_V3|account|42", "LEADBOLT|" + spec, "MY_TARGET|7", "START_APP|" + spec + "|true", "APPNEXT|place",
                    "MO_PUB|" + spec, "MOBVISTA|app|key|" + spec, "IN_LOCO_MEDIA|example-ads-key|native-unit"};
            for (String placement : placements) {
                Map<ParamsType, Object> config = new HashMap<>();
                config.put(ParamsType.AD_SERVER_URL, adServer);
                config.put(ParamsType.AD_PLACEMENT_KEY, placement);
                config.put(ParamsType.REFRESH_INTERVAL, placement.startsWith("AD_MOB") ? 1 : 0);
                final List<String> events = new CopyOnWriteArrayList<>();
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
                AdClientNativeAdView nativeView = nativeAd.renderView(layout);
                activity.addContentView(nativeView, new LinearLayout.LayoutParams(300, 100));
                nativeAd.load();
                until(() -> events.contains("impression") || !events.isEmpty() && !events.contains("loaded"));
                (placement.startsWith("LEADBOLT") ? nativeView : cta).performClick();
                until(() -> events.contains("click"));
                if (placement.startsWith("AD_MOB")) {
                    // shown for its refresh interval: a new ad, counted again once seen
                    until(() -> events.lastIndexOf("impression") > events.lastIndexOf("loaded") && events.size() > 3);
                }
                System.out.println("native ad from " + nativeAd.getNetworkType() + ": " + title.getText()
                        + " / " + nativeAd.getTextAsset("description_asset") + " [" + cta.getText() + "] " + events);
                nativeAd.destroy();
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }

            // the SDK's HTTP calls keep the ad server's session cookie
            String url = adServer + "?type=BANNER&placement=game-top";
            String first = HttpFacade.execute(activity, new HttpGet(url));
            String second = HttpFacade.execute(activity, new HttpPost(url));
            System.out.println("HttpFacade GET " + first + ", POST " + second);

            System.out.println("install setting name: " + new InstallConfig().getSetting("name"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
