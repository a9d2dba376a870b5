package com.dradero.smaato.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.dradero.Calls;
import com.dradero.smaato.IUnitySmaatoListener;
import com.smaato.soma.BannerStateListener;
import com.unity3d.player.UnityPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
  private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
  private final Calls calls = new Calls();

  private Banner banner(int adSpaceId) {
    return new Banner(activity, 1, adSpaceId, false, 2, true,
      calls.of(BannerStateListener.class), calls.of(IUnitySmaatoListener.class));
  }

  @Test
  public void loadsHiddenAtItsSizeThenReloadsWithItsSettings() {
    Banner banner = banner(2);
    View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(View.GONE, view.getVisibility());
    assertEquals(728, view.getLayoutParams().width);
    assertEquals(90, view.getLayoutParams().height);
    banner.setKeywordList("games");
    banner.setSearchQuery("dragon");
    banner.setLocationUpdateEnabled(false);
    banner.setAutoReloadFrequency(30);
    banner.setAutoReloadEnabled(true);
    banner.load();
    banner.setVisibility(true);
    view.performClick();
    assertEquals(List.of("onReceiveAd()", "onReceiveAd()",
      "onWillOpenLandingPage(" + view + ")", "onWillCloseLandingPage(" + view + ")"), calls.list);
  }

  @Test
  public void failureReachesUnityWithTheErrorName() {
    banner(0);
    assertEquals(List.of("onFailedToReceiveAd(NO_AD_AVAILABLE, No ad for ad space 0)"), calls.list);
  }
}
