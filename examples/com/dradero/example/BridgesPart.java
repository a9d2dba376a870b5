// The game's part for the outside ad and data SDK bridges: each job as the C# code calls it, printing what comes back.
package com.dradero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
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
import com.dradero.inneractive.interstitial.Interstitial;
import com.dradero.smaato.IUnitySmaatoListener;
import com.dradero.twine.Binding;
import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.smaato.soma.BannerStateListener;
import com.solrarel.appnext.R;

import java.lang.reflect.Proxy;
import java.util.Arrays;

public class BridgesPart {
  /**
   * A C# listener as Unity's AndroidJavaProxy makes it: here it prints each call it gets.
   */
  static <T> T printer(final String name, Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "toString": return name;
        case "hashCode": return System.identityHashCode(proxy);
        case "equals": return proxy == args[0];
      }
      String a = args == null ? "" : Arrays.toString(args);
      System.out.println(name + "." + method.getName() + "(" + (a.isEmpty() ? "" : a.substring(1, a.length() - 1)) + ")");
      return null;
    }));
  }

  public static void run(Activity activity) {
    try {
      airPush(activity);
      aerServ();
      appnext(activity);
      inneractive();
      smaato(activity);
      twine(activity);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  static void airPush(Activity activity) throws Exception {
    AirPushInitializer airPush = new AirPushInitializer(
      activity, printer("airpush", com.dradero.airpush.IUnityAdListener.class), 1, "api-key", 7, true);
    airPush.startBanner();
    airPush.removeBanner();
    for (int type = 0; type < 5; type++) {
      airPush.loadInterstitial(type);
      airPush.showInterstitial(type);
    }
  }

  static void aerServ() {
    com.dradero.aerserv_wrapper.Banner banner =
      new com.dradero.aerserv_wrapper.Banner("placement", true, printer("aerserv", IAdListener.class));
    banner.load();
    banner.setVisibility(true);
    banner.setVisibility(false);
    banner.destroy();
    System.out.println("aerserv: destroyed");
  }

  static void appnext(Activity activity) throws InterruptedException {
    AppNextAdBridge.init();
    AppNextBanner banner = new AppNextBanner(false, "placement", printer("appnext banner", IBannerListener.class));
    banner.load();
    ImageView icon = activity.findViewById(R.id.icon);
    // The icon is fetched on a background thread; its result comes back through the main looper.
    for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    System.out.println("appnext banner: " + ((TextView) activity.findViewById(R.id.title)).getText()
      + ", rating " + ((TextView) activity.findViewById(R.id.rating)).getText()
      + ", button " + ((TextView) activity.findViewById(R.id.install)).getText()
      + ", icon " + icon.getDrawable());
    banner.setVisibility(true);
    activity.findViewById(R.id.click).performClick();
    banner.destroy();

    AppNextInterstitial interstitial =
      AppNextInterstitial.create("placement", printer("appnext interstitial", IInterstitialAdListener.class));
    interstitial.load();
    System.out.println("appnext interstitial: ready " + interstitial.ready());
    interstitial.show();
    AppNextRewardedVideo video =
      AppNextRewardedVideo.create("placement", printer("appnext video", IRewardedVideoAdListener.class));
    video.load();
    video.show();
  }

  static void inneractive() {
    UnityBridge.init();
    UnityBridge.setLogLevel(3);
    UnityBridge.setVideoTestMode(true);
    System.out.println("inneractive: initialized " + InneractiveAdManager.wasInitialized() + ", log level "
      + InneractiveAdManager.getLogLevel() + ", test ad " + InneractiveAdManager.getVideoParams().isTestAd());
    com.dradero.inneractive.banner.Banner banner = UnityBridge.createBanner("app-id", true,
      printer("inneractive banner", com.dradero.inneractive.banner.IUnityAdListener.class),
      0, 30, "female", "10001", "games");
    banner.load();
    banner.destroy();
    Interstitial interstitial = UnityBridge.createInterstitial("app-id", 30, "male", null, "games",
      printer("inneractive interstitial", com.dradero.inneractive.interstitial.IUnityAdListener.class), true, 0);
    interstitial.load();
    System.out.println("inneractive interstitial: ready " + interstitial.isReady());
    interstitial.show();
  }

  static void smaato(Activity activity) {
    com.dradero.smaato.banner.Banner banner = new com.dradero.smaato.banner.Banner(activity, 1100000, 130000,
      false, 0, true, printer("smaato state", BannerStateListener.class), printer("smaato", IUnitySmaatoListener.class));
    banner.setKeywordList("games,dragons");
    banner.setSearchQuery("dragon");
    banner.setLocationUpdateEnabled(false);
    banner.setAutoReloadFrequency(60);
    banner.setAutoReloadEnabled(false);
    banner.load();
    banner.setVisibility(true);
    banner.destroy();
  }

  static void twine(Activity activity) {
    Binding.init(activity, true, "dragon", "token", true, 50);
    Binding.demographicsMessage(activity, "1990", "female");
    Binding.identityMessage(activity, "player@example.com");
    Binding.stopScan(activity);
    System.out.println("twine: " + activity.getSharedPreferences("WR_SDK_SETTINGS", 0).getAll());
  }
}
