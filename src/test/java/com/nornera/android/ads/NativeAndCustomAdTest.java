package com.nornera.android.ads;

import static com.nornera.android.ads.AdsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornera.android.ads.core.AdRequestCallback;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.custom.CustomAdManager;
import com.nornera.android.ads.custom.CustomAdResponse;
import com.nornera.android.ads.nativeads.NativeAdManager;
import com.nornera.android.ads.nativeads.NativeAdResponse;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.NativeAdvertisement;
import com.nornera.android.ads.profile.UserProfile;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AdsRoutes;

@RunWith(RobolectricTestRunner.class)
public class NativeAndCustomAdTest
{
  private Activity activity;
  private final AtomicReference<Object> result = new AtomicReference<>();

  @Before
  public void setUp() throws Exception
  {
    AdsTestSupport.reset();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdsTestSupport.init(activity);
  }

  private AdView nativeAdView(boolean withTitle)
  {
    AdView adView = new AdView(activity);
    adView.setType(AdType.NATIVE);
    if (withTitle)
    {
      addChild(adView, new TextView(activity), R.id.ilm_title);
    }
    addChild(adView, new TextView(activity), R.id.ilm_description);
    addChild(adView, new TextView(activity), R.id.ilm_call_to_action);
    addChild(adView, new ImageView(activity), R.id.ilm_image);
    adView.setAdListener(new AdViewListener()
    {
      @Override
      public void onAdLoaded(AdView view)
      {
        result.set("loaded");
      }

      @Override
      public void onAdError(AdView view, AdError error)
      {
        result.set(error);
      }

      @Override
      public void onAdClicked(AdView view)
      {
      }
    });
    activity.setContentView(adView);
    return adView;
  }

  private static void addChild(AdView adView, android.view.View child, int id)
  {
    child.setId(id);
    adView.addView(child);
  }

  @Test
  public void nativeAdIsBoundIntoTheAppLayout() throws Exception
  {
    AdView adView = nativeAdView(true);
    adView.loadAd();
    waitFor("the native ad", () -> result.get() != null);

    assertEquals("loaded", result.get());
    assertEquals("Stand-in native ad", ((TextView) adView.findViewById(R.id.ilm_title)).getText().toString());
    assertEquals("Open", ((TextView) adView.findViewById(R.id.ilm_call_to_action)).getText().toString());
    waitFor("the main image", () -> ((ImageView) adView.findViewById(R.id.ilm_image)).getDrawable() != null);

    adView.performClick();
    Intent click = shadowOf(activity).getNextStartedActivity();
    assertEquals(AdActivity.class.getName(), click.getComponent().getClassName());
  }

  @Test
  public void nativeAdAfterABannerInTheSameViewIsBound() throws Exception
  {
    AdView adView = nativeAdView(true);
    adView.setType(AdType.BANNER);
    adView.loadAd();
    waitFor("the banner's web view", () -> AdsTestSupport.webViewIn(adView) != null);
    result.set(null);

    adView.setType(AdType.NATIVE);
    adView.loadAd();
    waitFor("the native ad", () -> result.get() != null);

    assertEquals("loaded", result.get());
    assertEquals("Stand-in native ad", ((TextView) adView.findViewById(R.id.ilm_title)).getText().toString());
    assertNull(AdsTestSupport.webViewIn(adView));
  }

  @Test
  public void nativeAdWithANullRatingIsStillMapped() throws Exception
  {
    NativeAdvertisement ad = new NativeAdvertisement(new JSONObject()
        .put("title", "Stand-in native ad")
        .put("rating", JSONObject.NULL), AdType.NATIVE);

    assertEquals("Stand-in native ad", ad.getTitle());
    assertNull(ad.getRating());
  }

  @Test
  public void nativeLayoutWithoutTitleIsRefused() throws Exception
  {
    final int requests = AdsRoutes.adRequests().size();
    nativeAdView(false).loadAd();
    waitFor("the error", () -> result.get() != null);
    assertEquals(AdError.INVALID_REQUEST, result.get());
    assertEquals(requests, AdsRoutes.adRequests().size());
  }

  @Test
  public void nativeAdRequestCarriesTheUserProfile() throws Exception
  {
    final int requests = AdsRoutes.adRequests().size();
    UserProfile profile = new UserProfile();
    profile.setGender(UserProfile.Gender.FEMALE);
    profile.setAgeRange(18, 34);
    AdRequest adRequest = new AdRequest();
    adRequest.setAdUnitId("native-unit");
    adRequest.setUserProfile(profile);
    adRequest.setKeywords(Arrays.asList("games", "puzzles"));

    NativeAdManager.requestAd(activity, adRequest, new NativeAdManager.RequestListener()
    {
      @Override
      public void onAdReceived(NativeAdResponse response)
      {
        result.set(response);
      }

      @Override
      public void onAdError(AdError error)
      {
        result.set(error);
      }
    });
    waitFor("the native ad", () -> result.get() != null);

    NativeAdResponse response = (NativeAdResponse) result.get();
    assertEquals("Stand-in native ad", response.getTitle());
    assertEquals(4.5, response.getRating(), 0);
    assertTrue(response.getMainImageUrl().endsWith(".png"));
    JSONObject request = AdsRoutes.adRequests().get(requests);
    assertEquals("native", request.getString("type"));
    assertEquals("native-unit", request.getString("ad_unit_id"));
    assertEquals("female", request.getString("gender"));
    assertEquals(18, request.getInt("min_age"));
    assertEquals(34, request.getInt("max_age"));
    assertEquals("puzzles", request.getJSONArray("keywords").getString(1));
    assertEquals(activity.getPackageName(), request.getString("app_package_name"));
  }

  @Test
  public void savedProfileIsSentAndReversedAgeRangeIsNot() throws Exception
  {
    UserProfile saved = new UserProfile();
    saved.setGender(UserProfile.Gender.MALE);
    assertTrue(saved.save(activity));
    UserProfile reversed = new UserProfile();
    reversed.setAgeRange(40, 20);
    assertFalse(reversed.isValid());

    JSONObject withSaved = new AdRequestParams(AdType.NATIVE, null).buildJson(activity);
    assertEquals("male", withSaved.getString("gender"));

    AdRequest adRequest = new AdRequest();
    adRequest.setUserProfile(reversed);
    JSONObject withReversed = new AdRequestParams(AdType.NATIVE, adRequest).buildJson(activity);
    assertEquals("male", withReversed.getString("gender"));
    assertFalse(withReversed.has("min_age"));
  }

  @Test
  public void customAdIsReceivedAndClicked() throws Exception
  {
    CustomAdManager.requestAd(activity, new CustomAdManager.RequestListener()
    {
      @Override
      public void onAdReceived(CustomAdResponse response)
      {
        result.set(response);
      }

      @Override
      public void onAdError(AdError error)
      {
        result.set(error);
      }
    });
    waitFor("the custom ad", () -> result.get() != null);

    CustomAdResponse response = (CustomAdResponse) result.get();
    assertEquals("Stand-in custom ad", response.getStringField("headline", null));
    assertEquals(9.99, response.getDoubleField("price", 0), 0);
    assertNotNull(response.getPrimaryImageUrl());
    // The click opens the ad's first click url.
    assertTrue(response.performClick(activity));
    assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void adTypeTheServerCannotServeGetsNoFill() throws Exception
  {
    AdRequestDispatcher.dispatch(new AdRequestCallback<Advertisement, Void>(activity, new AdRequestParams(AdType.NOTIFICATION, null))
    {
      @Override
      public void onSuccess(Advertisement ad)
      {
        result.set(ad);
      }

      @Override
      public void onFailure(AdError error)
      {
        result.set(error);
      }
    });
    waitFor("the answer", () -> result.get() != null);
    assertEquals(AdError.NO_FILL, result.get());
  }
}
