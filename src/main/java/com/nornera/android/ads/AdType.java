package com.nornera.android.ads;

import android.content.Context;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.util.MetricsUtils;
import com.nornera.android.core.util.ScreenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kinds of ads that can be requested. Sizes are in dip; a size of 0 means the ad fills its
 * container on that axis.
 */
public enum AdType
{
  BANNER("banner", 320, 50),
  LEADERBOARD("leaderboard", 728, 90),
  /**
   * A banner sized for the device: a leaderboard where it fits, a banner otherwise.
   */
  SMART_BANNER("smart_banner", 0, 0),
  INTERSTITIAL("interstitial", 0, 0),
  NATIVE("native", 0, 0),
  NOTIFICATION("notification", 0, 0),
  CUSTOM("custom", 0, 0);

  private final String value;
  private final int widthDip;
  private final int heightDip;

  AdType(String value, int widthDip, int heightDip)
  {
    this.value = value;
    this.widthDip = widthDip;
    this.heightDip = heightDip;
  }

  public String getValue()
  {
    return value;
  }

  public boolean isDisplay()
  {
    return this == BANNER || this == LEADERBOARD || this == SMART_BANNER || this == INTERSTITIAL;
  }

  public boolean isFullScreen()
  {
    return this == INTERSTITIAL;
  }

  public boolean isNative()
  {
    return this == NATIVE;
  }

  public boolean isNotification()
  {
    return this == NOTIFICATION;
  }

  public boolean isCustom()
  {
    return this == CUSTOM;
  }

  /**
   * The type the server is asked for: the smart banner becomes the fixed banner that fits the
   * screen width.
   */
  public AdType getFunctionalAdType(Context context)
  {
    if (this != SMART_BANNER)
    {
      return this;
    }
    return ScreenHelper.getScreenSizeInDp(context).getWidth() >= LEADERBOARD.widthDip ? LEADERBOARD : BANNER;
  }

  public int getWidthPx(Context context)
  {
    return (int) MetricsUtils.dipToPx(context, widthDip);
  }

  public int getHeightPx(Context context)
  {
    return (int) MetricsUtils.dipToPx(context, heightDip);
  }

  public static AdType fromJSON(JSONObject json) throws JSONException, InvalidMappingException
  {
    String type = json.getString("type");
    for (AdType adType : values())
    {
      if (adType.value.equals(type))
      {
        return adType;
      }
    }
    throw new InvalidMappingException("Unknown ad type: " + type);
  }

  public void parseToJSON(JSONObject json) throws InvalidMappingException
  {
    try
    {
      json.put("type", value);
    }
    catch (JSONException e)
    {
      throw new InvalidMappingException("Invalid ad type mapping", e);
    }
  }
}
