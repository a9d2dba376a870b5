package com.nornera.android.ads.profile;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.profile.UserRequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and app fields sent with every ads request.
 */
public class UserProfileSerializer extends UserRequestParams
{
  public UserProfileSerializer()
  {
  }

  public void writeTo(JSONObject json) throws InvalidMappingException
  {
    try
    {
      json.put("tz", mTimezone);
      json.put("ts", mTimestamp);
      json.put("hour", mHour);
      json.put("app_package_name", mPackageName);
      json.put("sdk_version", mSdkVersionName);
      json.put("sdk_code", mSdkVersionCode);
      json.put("sdk_code_version", mSdkVersionCode);
      json.put("os", mOsName);
      json.put("os_version", mOsVersionCode);
      json.put("model", mDeviceModel);
      json.put("manufacturer", mDeviceManufacturer);
      json.put("device", mDeviceDesignName);
      json.put("density_ratio", mScreenDensityRatio);
      json.put("mad_id", mAdIdentifier);
      json.putOpt("google_aid", mGoogleAId);
      json.putOpt("ad_tracking_enabled", mAdTrackingEnabled);
      json.put("ilm_id", mNorneRaId);
      putList(json, "sim_country_iso_list", mSimCountryISO);
      putList(json, "net_country_iso_list", mNetworkCountryISO);
      putList(json, "sim_operator_list", mSimOperator);
      putList(json, "net_operator_list", mNetworkOperator);
      json.putOpt("con", mConnectionType);
      json.putOpt("mob_con_type", mMobileConnectionType);
    }
    catch (JSONException e)
    {
      throw new InvalidMappingException(e.getMessage(), e);
    }
  }

  private static void putList(JSONObject json, String key, java.util.List<String> values) throws JSONException
  {
    if (values != null && !values.isEmpty())
    {
      json.put(key, new JSONArray(values));
    }
  }
}
