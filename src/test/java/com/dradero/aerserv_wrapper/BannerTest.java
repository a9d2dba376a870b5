package com.dradero.aerserv_wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import com.dradero.Calls;
import com.unity3d.player.UnityPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
  @Test
  public void loadsShowsHidesAndIsDestroyed() {
    ViewGroup content = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().findViewById(android.R.id.content);
    Calls calls = new Calls();
    Banner banner = new Banner("placement", true, calls.of(IAdListener.class));
    View view = content.getChildAt(0);
    banner.load();
    banner.setVisibility(true);
    view.performClick();
    banner.setVisibility(false);
    assertEquals(View.GONE, view.getVisibility());
    banner.destroy();
    assertNull(view.getParent());
    assertEquals(List.of("onAdLoaded()", "onAdImpression()", "onAdClicked()"), calls.list);
  }
}
