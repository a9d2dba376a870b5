package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.field;
import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.dradero.nornera_unity_adapter.Media;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.private_.AnalyticsManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AdsRoutes;

@RunWith(RobolectricTestRunner.class)
public class NorneRaTest
{
  @Before
  public void setUp() throws Exception
  {
    AdsTestSupport.reset();
  }

  @Test
  public void mediaInitKeepsOptionsFetchesConfigAndStartsTracking() throws Exception
  {
    Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    final int configRequests = AdsRoutes.configRequests().size();

    Media.init(AdsTestSupport.ADS_KEY, true, new String[]{"device-1", "device-2"});

    waitFor("install and first-open tracking", () -> AdsRoutes.hits().stream().anyMatch(h -> h.startsWith("/tracking.sdkvendor.example/install?"))
        && AdsRoutes.hits().stream().anyMatch(h -> h.startsWith("/tracking.sdkvendor.example/fo?")));
    waitFor("the ads config", () -> AdsRoutes.configRequests().size() > configRequests);
    assertEquals(AdsTestSupport.ADS_KEY, AdsRoutes.configRequests().get(AdsRoutes.configRequests().size() - 1).getString("app_id"));
    assertTrue(AdsErrorCodes.Modules.ADS.isActive());
    AnalyticsManager analytics = AnalyticsManager.getInstance(UnityPlayer.currentActivity);
    assertNotNull("analytics transmissions are scheduled", field(AnalyticsManager.class, "enableTransmissionsTask").get(analytics));

    // The options are stored: a new process reads them back.
    field(NorneRaOptions.class, "instance").set(null, null);
    NorneRaOptions restored = NorneRaOptions.getInstance(UnityPlayer.currentActivity);
    assertEquals(AdsTestSupport.ADS_KEY, restored.getAdsKey());
    assertTrue(restored.isLogEnabled());
    assertArrayEquals(new String[]{"device-1", "device-2"}, restored.getDevelopmentDevices());
  }

  @Test
  public void withoutAdActivityInTheManifestTheAdsModuleIsOff() throws Exception
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PackageInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
    app.activities = Arrays.stream(app.activities).filter(a -> !a.name.equals(AdActivity.class.getName())).toArray(ActivityInfo[]::new);

    AdsTestSupport.init(activity);
    assertFalse(AdsErrorCodes.Modules.ADS.isValid());
  }

  @Test
  public void withoutAnAdsKeyNoAdIsRequested() throws Exception
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    NorneRa.init(activity, NorneRaOptions.getInstance(activity));
    assertFalse(AdsErrorCodes.Modules.ADS.isValid());

    final int adRequests = AdsRoutes.adRequests().size();
    final AtomicReference<AdError> error = new AtomicReference<>();
    AdView adView = new AdView(activity);
    adView.setType(AdType.BANNER);
    adView.setAdListener(new AdViewListener()
    {
      @Override
      public void onAdLoaded(AdView view)
      {
      }

      @Override
      public void onAdError(AdView view, AdError adError)
      {
        error.set(adError);
      }

      @Override
      public void onAdClicked(AdView view)
      {
      }
    });
    adView.loadAd();

    waitFor("the error", () -> error.get() != null);
    assertEquals(AdError.INVALID_REQUEST, error.get());
    assertEquals(adRequests, AdsRoutes.adRequests().size());
  }
}
