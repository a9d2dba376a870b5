package com.dradero.inneractive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.dradero.Calls;
import com.dradero.inneractive.banner.Banner;
import com.dradero.inneractive.banner.IUnityAdListener;
import com.dradero.inneractive.interstitial.Interstitial;
import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.unity3d.player.UnityPlayerActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
  private final Calls calls = new Calls();
  private final ViewGroup content =
    Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().findViewById(android.R.id.content);

  @Test
  public void initSetsLogLevelAndVideoTestMode() {
    UnityBridge.init();
    UnityBridge.setLogLevel(3);
    UnityBridge.setVideoTestMode(true);
    assertTrue(InneractiveAdManager.wasInitialized());
    assertEquals(3, InneractiveAdManager.getLogLevel());
    assertTrue(InneractiveAdManager.getVideoParams().isTestAd());
  }

  @Test
  public void bannerLoadsAndReportsClicks() {
    Banner banner = UnityBridge.createBanner("app", true, calls.of(IUnityAdListener.class), 20, 30, "male", "1000", "games");
    banner.load();
    content.getChildAt(0).performClick();
    banner.destroy();
    assertEquals(0, content.getChildCount());
    // no refresh reaches Unity after destroy
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
    UnityBridge.createBanner("", false, calls.of(IUnityAdListener.class), 0, null, null, null, null).load();
    assertEquals(List.of("onAdLoaded()", "onAdClicked()", "onAdFailed(NO_FILL)"), calls.list);
  }

  @Test
  public void interstitialLoadsShowsAndIsDismissed() {
    Interstitial ad = UnityBridge.createInterstitial("app", null, "female", null, null,
      calls.of(com.dradero.inneractive.interstitial.IUnityAdListener.class), true, 1);
    ad.load();
    assertTrue(ad.isReady());
    ad.show();
    assertEquals(List.of("onAdLoaded()", "onAdShown()", "onAdDismissed()"), calls.list);
  }

  @Test
  public void configKeepsEveryGivenValueAndOnlyLowercaseGenders() {
    InneractiveUserConfig config = UnityBridge.createConfig(30, "female", "1000");
    assertEquals(30, config.getAge());
    assertEquals(InneractiveUserConfig.Gender.FEMALE, config.getGender());
    assertEquals("1000", config.getZipCode());
    assertEquals(InneractiveUserConfig.Gender.MALE, UnityBridge.createConfig(null, "male", null).getGender());
    assertNull(UnityBridge.createConfig(null, "Male", null).getGender());
  }
}
