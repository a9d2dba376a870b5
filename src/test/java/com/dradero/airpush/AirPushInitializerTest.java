package com.dradero.airpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import com.dradero.Calls;
import com.hlbjif.oouran299320.AdConfig;
import com.unity3d.player.UnityPlayerActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirPushInitializerTest {
  private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
  private final Calls calls = new Calls();

  private AirPushInitializer init(int placementId) {
    return new AirPushInitializer(activity, calls.of(IUnityAdListener.class), 1, "key", placementId, true);
  }

  @Test
  public void bannerStartsAndIsRemoved() {
    AirPushInitializer airPush = init(7);
    airPush.startBanner();
    airPush.removeBanner();
    assertEquals(Arrays.asList("onAdLoading()", "onAdLoaded()", "onAdClosed()"), calls.list);
  }

  @Test
  public void eachInterstitialTypeIsCachedThenShown() throws Exception {
    AirPushInitializer airPush = init(7);
    for (int type = 0; type < 5; type++) {
      calls.list.clear();
      airPush.loadInterstitial(type);
      airPush.showInterstitial(type);
      assertEquals(Arrays.asList("onAdLoading()", "onAdLoaded()", "onAdCached(" + type + ")",
        "onAdExpanded()", "onAdClosed()"), calls.list);
    }
  }

  @Test
  public void noFillGetsItsOwnCallback() {
    init(0).loadInterstitial(2);
    assertEquals(Arrays.asList("onAdLoading()", "onNoFill(No ad for placement 0)"), calls.list);
  }

  @Test
  public void unityIntsMapBackToTheOrdinalsSentToUnity() {
    for (AdConfig.AdType type : AdConfig.AdType.values())
      assertEquals(type, AirPushAdType.fromInt(type.ordinal()));
    assertThrows(IllegalArgumentException.class, () -> AirPushAdType.fromInt(5));
    assertThrows(IllegalArgumentException.class, () -> init(7).loadInterstitial(-1));
  }
}
