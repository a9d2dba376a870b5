package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.finishPage;
import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static com.nornera.android.ads.AdsTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dradero.nornera_unity_adapter.AdViewListenerInterface;
import com.dradero.nornera_unity_adapter.Banner;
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
import org.robolectric.Shadows;

import stubserver.AdsRoutes;

@RunWith(RobolectricTestRunner.class)
public class BannerTest
{
  private final List<String> events = new CopyOnWriteArrayList<>();

  private final AdViewListenerInterface unity = new AdViewListenerInterface()
  {
    @Override
    public void onAdLoaded()
    {
      events.add("loaded");
    }

    @Override
    public void onAdError(String error)
    {
      events.add("error " + error);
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
  public void bannerLoadsHiddenThenShowsAndPauses() throws Exception
  {
    final int requests = AdsRoutes.adRequests().size();
    Banner banner = new Banner(unity, false);
    ViewGroup decor = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    AdView adView = (AdView) decor.getChildAt(decor.getChildCount() - 1);

    waitFor("the banner's web view", () -> webViewIn(adView) != null);
    AdWebView webView = webViewIn(adView);
    assertTrue(Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("cdn.adserver.example/img/320x50.png"));
    finishPage(webView);
    waitFor("the loaded event", () -> events.contains("loaded"));

    JSONObject request = AdsRoutes.adRequests().get(requests);
    assertEquals("banner", request.getString("type"));
    assertEquals(AdsTestSupport.ADS_KEY, request.getString("app_id"));
    assertTrue(banner.isLoaded());
    // Loaded while the game keeps it hidden.
    assertEquals(View.GONE, adView.getVisibility());
    assertFalse(adView.isAdPlaying());

    banner.onResume();
    assertEquals(View.VISIBLE, adView.getVisibility());
    assertTrue(adView.isAdPlaying());

    banner.onPause();
    assertEquals(View.GONE, adView.getVisibility());
    assertFalse(adView.isAdPlaying());
    assertNotNull(adView.getBackground());
  }

  @Test
  public void onlyLinksTheUserTouchedCountAsClicks() throws Exception
  {
    new Banner(unity, true).onResume();
    ViewGroup decor = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
    AdView adView = (AdView) decor.getChildAt(decor.getChildCount() - 1);
    waitFor("the banner's web view", () -> webViewIn(adView) != null);
    AdWebView webView = webViewIn(adView);
    finishPage(webView);
    String landing = webView.getAd().getClickUrl("main");

    // A page that navigates by itself, with no touch in the last two seconds, is not clicked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, landing));
    assertFalse(events.contains("clicked"));
    assertNull(shadowOf(UnityPlayer.currentActivity).getNextStartedActivity());

    webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, landing));
    waitFor("the clicked event", () -> events.contains("clicked"));
    assertEquals(AdActivity.class.getName(), shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getComponent().getClassName());
  }
}
