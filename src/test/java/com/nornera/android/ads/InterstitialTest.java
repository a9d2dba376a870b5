package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.finishPage;
import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static com.nornera.android.ads.AdsTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;

import com.dradero.nornera_unity_adapter.Interstitial;
import com.dradero.nornera_unity_adapter.InterstitialListenerInterface;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.private_.CalendarIntentFactory;
import com.nornera.android.ads.views.AdWebView;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.AdsRoutes;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest
{
  private final List<String> events = new CopyOnWriteArrayList<>();

  private final InterstitialListenerInterface unity = new InterstitialListenerInterface()
  {
    @Override
    public void onAdReady()
    {
      events.add("ready");
    }

    @Override
    public void onAdError(String error)
    {
      events.add("error " + error);
    }

    @Override
    public void onAdOpened()
    {
      events.add("opened");
    }

    @Override
    public void onAdClosed()
    {
      events.add("closed");
    }

    @Override
    public void onAdClicked()
    {
      events.add("clicked");
    }
  };

  @Before
  public void setUp() throws Exception
  {
    AdsTestSupport.reset();
    Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    AdsTestSupport.init(UnityPlayer.currentActivity);
  }

  @Test
  public void interstitialLoadsShowsInAdActivityAndCloses() throws Exception
  {
    final int requests = AdsRoutes.adRequests().size();
    Interstitial interstitial = new Interstitial(unity);
    interstitial.loadAd();
    waitFor("the ready event", () -> events.contains("ready"));
    JSONObject request = AdsRoutes.adRequests().get(requests);
    assertEquals("interstitial", request.getString("type"));
    assertTrue(request.getBoolean("inters"));
    assertTrue(request.getInt("unit_width") > 0 && request.getInt("unit_height") > 0);

    interstitial.show();
    Intent started = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
    ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class, started).setup();

    AdWebView webView = webViewIn(controller.get().getWindow().getDecorView());
    String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
    // The ad loads mraid.js, so it gets the MRAID bridge.
    assertTrue(page.contains("window.sdkBridge"));
    finishPage(webView);
    waitFor("the opened event", () -> events.contains("opened"));

    // The ad closes itself through MRAID.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mraid://close"));
    waitFor("the closed event", () -> events.contains("closed"));
    assertTrue(controller.get().isFinishing());
    assertNull(AdRequestDispatcher.getInstance().getAdViewer());
  }

  @Test
  public void mraidCommandsThatActForTheUserNeedATouch() throws Exception
  {
    Interstitial interstitial = new Interstitial(unity);
    interstitial.loadAd();
    waitFor("the ready event", () -> events.contains("ready"));
    interstitial.show();
    ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class,
        shadowOf(UnityPlayer.currentActivity).getNextStartedActivity()).setup();
    AdWebView webView = webViewIn(controller.get().getWindow().getDecorView());
    finishPage(webView);
    ResolveInfo calendar = new ResolveInfo();
    calendar.activityInfo = new ActivityInfo();
    calendar.activityInfo.packageName = "com.example.calendar";
    calendar.activityInfo.name = "Calendar";
    shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(CalendarIntentFactory.createCalendarEventIntent(null), calendar);
    String event = "mraid://createCalendarEvent?description=Tournament&start=2027-01-04T18%3A00%3A00Z";

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, event));
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
    assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("nativeCallComplete"));

    webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, event));
    waitFor("the clicked event", () -> events.contains("clicked"));
    Intent click = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), click.getComponent().getClassName());
  }
}
