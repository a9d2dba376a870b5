// The game's part for the epom bridge and the native-ad SDK: each job as the game calls it, printing what comes back.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradero.epom_unity_bridge.Banner;
import com.dradero.epom_unity_bridge.IUnityAdListener;
import com.dradero.epom_unity_bridge.Interstitial;
import com.nordenor.android.sdk.install.config.InstallConfig;
import com.nordenor.android.sdk.nativeads.AdClientNativeAd;
import com.nordenor.android.sdk.nativeads.NativeAdBinder;
import com.nordenor.android.sdk.nativeads.NativeAdRenderer;
import com.nordenor.android.sdk.type.ParamsType;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

            Map<ParamsType, Object> config = new HashMap<>();
            config.put(ParamsType.AD_SERVER_URL, adServer);
            config.put(ParamsType.AD_PLACEMENT_KEY, "AD_MOB|title=Sky+Castle&text=Play+now&cta=Install&store=Play&rating=4.5");
            AdClientNativeAd nativeAd = new AdClientNativeAd(activity);
            nativeAd.setConfiguration(config);
            LinearLayout layout = new LinearLayout(activity);
            TextView title = new TextView(activity);
            title.setId(1);
            layout.addView(title);
            nativeAd.setRenderer(new NativeAdRenderer(new NativeAdBinder().bind("title_asset", 1)));
            activity.addContentView(nativeAd.renderView(layout), new LinearLayout.LayoutParams(300, 100));
            nativeAd.load();
            until(nativeAd::isLoaded);
            System.out.println("native ad from " + nativeAd.getNetworkType() + ": " + title.getText()
                    + " / " + nativeAd.getTextAsset("description_asset") + " [" + nativeAd.getTextAsset("cta_asset") + "]");
            nativeAd.destroy();

            System.out.println("install setting name: " + new InstallConfig().getSetting("name"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
