package com.nornera.android.ads.custom;

import android.content.Context;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.private_.AdRegistrar;
import com.nornera.android.ads.private_.ImageAdvertisement;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wrapper for the {@link ImageAdvertisement} object returned as the server response.
 * This class has methods for extracting all important/requested data from the Custom Ad details, so you don't need to access
 * {@link ImageAdvertisement} specific fields.
 */
public final class CustomAdResponse
{
  private final static String TAG = Logger.makeTag(CustomAdResponse.class);

  private final AdRegistrar mRegistrar;
  private final ImageAdvertisement mCustomAd;

  /**
   * The registrar is built from the same ad, so registerImpression covers this exact response.
   */
  CustomAdResponse(ImageAdvertisement customAd) {
    mRegistrar = new AdRegistrar(customAd);
    mCustomAd = customAd;
  }

  /**
   * Returns the Image url for the custom ad
   */
  public String getPrimaryImageUrl() {
    return mCustomAd.getImageUrl();
  }

  /**
   * Returns the Icon url for the custom ad
   */
  public String getSecondaryImageUrl() {
    return mCustomAd.getIconUrl();
  }

  /**
   * Returns the custom fields for the custom ad
   */
  public JSONObject getCustomFields() {
    return mCustomAd.getCustomFields();
  }

  /**
   * Returns null when the field is absent, following JSONObject.opt.
   */
  public Object getField(String field) {
    return mCustomAd.getCustomFields().opt(field);
  }

  public JSONArray getJSONArrayField(String arrayName) {
    return mCustomAd.getCustomFields().optJSONArray(arrayName);
  }


  public JSONObject getJSONObjectField(String objectName) {
    return mCustomAd.getCustomFields().optJSONObject(objectName);
  }

  /**
   * The typed getters return the fallback when the field is missing or cannot be coerced to the
   * type.
   */
  public String getStringField(String fieldName, String fallback) {
    return mCustomAd.getCustomFields().optString(fieldName, fallback);
  }

  public int getIntField(String fieldName, int fallback) {
    return mCustomAd.getCustomFields().optInt(fieldName, fallback);
  }

  public long getLongField(String fieldName, long fallback) {
    return mCustomAd.getCustomFields().optLong(fieldName, fallback);
  }

  public boolean getBooleanField(String fieldName, boolean fallback) {
    return mCustomAd.getCustomFields().optBoolean(fieldName, fallback);
  }

  public double getDoubleField(String fieldName, double fallback) {
    return mCustomAd.getCustomFields().optDouble(fieldName, fallback);
  }

  /**
   * Will perform the click action for the custom ad.
   *
   * @param context The application context.
   */
  public boolean performClick(Context context) {
    // Any failure while building the click URL or starting the activity is reported and turns into
    // false; it never reaches the caller.
    boolean launched = false;
    try {
      // An empty string is passed as the second argument to AdClickUrl.create.
      AdClickUrl clickUrl = AdClickUrl.create(mCustomAd, "");
      launched = AdActivity.startActivityToManageAdClick(context, mCustomAd, clickUrl);
    } catch (Throwable e) {
      CriticalErrorManager.notifyError(TAG, e, AdsErrorCodes.Feature.ADS);
    }

    return launched;
  }

  /**
   * Will register the custom ad impression.
   *
   * @param context the context used to register the impression.
   */
  public void registerImpression(Context context) {
    mRegistrar.registerAll(context);
  }

}
