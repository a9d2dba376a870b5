package com.dradero.tlplib.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.unity3d.player.UnityPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerBaseTest {
  private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
  private final List<String> events = new ArrayList<>();

  private static class Probe extends BannerBase<View> {
    private final List<String> events;

    Probe(Activity activity, List<String> events, boolean top, BannerMode mode) {
      super(activity, top, mode, () -> {
        events.add("create on " + thread());
        return new View(activity);
      });
      this.events = events;
    }

    @Override protected String TAG() { return "Probe"; }

    @Override protected void loadRunsOnUiThread() { events.add("load on " + thread()); }

    @Override protected void beforeDestroyRunsOnUiThread() {
      super.beforeDestroyRunsOnUiThread();
      events.add("destroy, banner " + (banner == null ? "null" : "kept") + ", parent " + banner.getParent());
    }
  }

  private static String thread() {
    return Looper.myLooper() == Looper.getMainLooper() ? "ui" : "other";
  }

  private Probe fromOtherThread(boolean top, BannerMode mode) throws InterruptedException {
    Probe[] probe = new Probe[1];
    Thread unity = new Thread(() -> {
      probe[0] = new Probe(activity, events, top, mode);
      probe[0].load();
      probe[0].setVisibility(false);
    });
    unity.start();
    unity.join();
    return probe[0];
  }

  @Test
  public void unityCallsRunOnTheUiThreadInOrderAndTheConstructorDoesNotLoad() throws InterruptedException {
    Probe probe = fromOtherThread(true, BannerMode.WrapContent.instance);
    assertNull(probe.banner);
    assertEquals(List.of(), events);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("create on ui", "load on ui"), events);
    assertEquals(View.GONE, probe.banner.getVisibility());
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) probe.banner.getLayoutParams();
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
    assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
  }

  @Test
  public void fixedSizeBottomBannerIsDetachedBeforeTheSubclassReleasesIt() {
    Probe probe = new Probe(activity, events, false, new BannerMode.FixedSize(320, 50));
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) probe.banner.getLayoutParams();
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
    assertEquals(320, params.width);
    assertEquals(50, params.height);
    assertSame(activity.findViewById(android.R.id.content), probe.banner.getParent());
    probe.destroy();
    assertEquals("destroy, banner kept, parent null", events.get(1));
  }
}
