package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.core.AdRequestCallback;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.ImageAdvertisement;
import com.nornera.android.core.profile.Device;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestRulesTest
{
  private Activity activity;

  @Before
  public void setUp() throws Exception
  {
    AdsTestSupport.reset();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void clickUrlIsTheAdsUrlForTheKeyWithItsDeeplink() throws Exception
  {
    Advertisement ad = new ImageAdvertisement(new JSONObject()
        .put("curls", new JSONObject().put("store", "https://landing.adserver.example/store"))
        .put("dlurls", new JSONObject().put("store", "market://details?id=com.example.game")), AdType.CUSTOM);

    AdClickUrl first = AdClickUrl.create(ad, "");
    assertEquals("https://landing.adserver.example/store", first.getClickUrl());
    assertEquals("market://details?id=com.example.game", first.getDeeplink());
    assertEquals(first, AdClickUrl.create(ad, "store"));

    AdClickUrl opened = AdClickUrl.create(ad, "https://elsewhere.example/page");
    assertEquals("https://elsewhere.example/page", opened.getClickUrl());
    assertNull(opened.getDeeplink());
  }

  @Test
  public void adWithEmptyClickUrlsHasNoFirstClickUrl() throws Exception
  {
    Advertisement ad = new ImageAdvertisement(new JSONObject().put("curls", new JSONObject()), AdType.CUSTOM);

    assertNull(ad.getFirstClickUrl());
    assertEquals("", AdClickUrl.create(ad, "").getClickUrl());
  }

  @Test
  public void developmentDevicesRequestTestAds() throws Exception
  {
    NorneRaOptions options = NorneRaOptions.getInstance(activity);
    options.setDevelopmentDevices(new String[]{"another-device"});
    assertFalse(new AdRequestParams(AdType.BANNER, null).buildJson(activity).getBoolean("dev"));

    options.setDevelopmentDevices(new String[]{"another-device", Device.getAdOrDeviceId(activity)});
    assertTrue(new AdRequestParams(AdType.BANNER, null).buildJson(activity).getBoolean("dev"));
  }

  @Test
  public void requestWithoutAdsKeyIsUnauthorized() throws Exception
  {
    final AtomicReference<AdError> error = new AtomicReference<>();
    AdRequestDispatcher.dispatch(new AdRequestCallback<Advertisement, Void>(activity, new AdRequestParams(AdType.BANNER, null))
    {
      @Override
      public void onSuccess(Advertisement ad)
      {
      }

      @Override
      public void onFailure(AdError adError)
      {
        error.set(adError);
      }
    });
    waitFor("the error", () -> error.get() != null);
    assertEquals(AdError.UNAUTHORIZED, error.get());
  }
}
