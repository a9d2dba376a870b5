package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.field;
import static com.nornera.android.ads.AdsTestSupport.finishPage;
import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static com.nornera.android.ads.AdsTestSupport.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.AnalyticsManager;
import com.nornera.android.core.data.local.Storage;
import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.profile.Device;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AdsRoutes;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest
{
  private Activity activity;
  private AdView adView;
  private Advertisement ad;

  @Before
  public void setUp() throws Exception
  {
    AdsTestSupport.reset();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdsTestSupport.init(activity);

    adView = new AdView(activity);
    adView.setType(AdType.BANNER);
    activity.setContentView(adView);
    AdsTestSupport.showWindow(activity);
    adView.loadAd();
    waitFor("the banner's web view", () -> webViewIn(adView) != null);
    finishPage(webViewIn(adView));
    waitFor("the banner", adView::isLoaded);
    ad = webViewIn(adView).getAd();
  }

  /**
   * Lets the shown banner be seen for the given time.
   */
  private void viewFor(long millis)
  {
    for (long seen = 0; seen < millis; seen += 100)
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  private boolean hit(String url)
  {
    return AdsRoutes.hits().contains(url.replace("https:/", ""));
  }

  @Test
  public void impressionIsRegisteredOnceTheAdHasBeenSeen() throws Exception
  {
    viewFor(500);
    assertFalse("half a second is not an impression", hit(ad.getViewUrl()));

    viewFor(1000);
    waitFor("the impression urls", () -> hit(ad.getViewUrl()) && hit(ad.getViewUrls().iterator().next()));
  }

  @Test
  public void pausedAdIsNotCountedAsSeenUntilResumed() throws Exception
  {
    adView.pause(false);
    viewFor(1500);
    Thread.sleep(300);
    assertFalse(hit(ad.getViewUrl()));

    // The app's activity resumes, and nothing relays the banner out.
    adView.resume();
    viewFor(1500);
    waitFor("the impression", () -> hit(ad.getViewUrl()));
  }

  @Test
  public void analyticsFirstAskedFromTheActivityKeepOnlyTheApplication() throws Exception
  {
    AdsTestSupport.reset();
    Object controller = field(AnalyticsManager.class, "dataController").get(AnalyticsManager.getInstance(activity));
    assertSame(activity.getApplication(), field(DataController.class, "context").get(controller));
  }

  @Test
  public void analyticsAreBatchedAndUploaded() throws Exception
  {
    viewFor(1500);
    waitFor("the impression", () -> hit(ad.getViewUrl()));
    adView.destroy();

    final int uploaded = AdsRoutes.analytics().size();
    AnalyticsManager analytics = AnalyticsManager.getInstance(activity);
    DataController controller = (DataController) field(AnalyticsManager.class, "dataController").get(analytics);
    List<String> expected = List.of("analytics_headers", "ad_request", "webview_loading", "impression", "viewability");
    // An upload that succeeds clears the whole storage, records added while it ran included, so
    // the periodic upload starts once every expected record is stored.
    Storage storage = (Storage) field(DataController.class, "storage").get(controller);
    waitFor("the stored analytics", () -> stored(storage).containsAll(expected));
    // The transmissions task that init scheduled, run without its random delay: it starts the
    // periodic upload, whose first run is at once.
    ((Runnable) field(AnalyticsManager.class, "enableTransmissionsTask").get(analytics)).run();
    waitFor("the analytics upload", () ->
    {
      Thread.sleep(200);
      Set<String> types = AdsRoutes.analytics().stream().skip(uploaded).map(r -> r.optString("event_type")).collect(Collectors.toSet());
      if (!types.containsAll(expected))
      {
        controller.onTimeToReload();
        return false;
      }
      return true;
    });

    List<JSONObject> records = AdsRoutes.analytics().subList(uploaded, AdsRoutes.analytics().size());
    JSONObject impression = records.stream().filter(r -> "impression".equals(r.optString("event_type"))).findFirst().get();
    assertEquals(AdsTestSupport.ADS_KEY, impression.getString("app_id"));
    assertEquals("sdk_analytics", impression.getString("type"));
    assertEquals(ad.getExtraData(), impression.getString("session_id"));
    assertEquals(Device.getAdOrDeviceId(activity), impression.getString("ilm_id"));
  }

  private static Set<String> stored(Storage storage)
  {
    SparseArray<StorageEntry> dump = storage.dump();
    Set<String> types = new HashSet<>();
    for (int i = 0; dump != null && i < dump.size(); i++)
    {
      dump.valueAt(i).getValuesList().forEach(values -> types.add(String.valueOf(values.get("event_type"))));
    }
    return types;
  }
}
