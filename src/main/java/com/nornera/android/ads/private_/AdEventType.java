/*
 * Maps each ad event to the string used for it on the wire and back. fromValue turns a string into
 * a constant and toString returns that constant's string, so the two round-trip.
 */
package com.nornera.android.ads.private_;

public enum AdEventType
{
  AD_CLICKTHRU("AdClickThru"),
  AD_ERROR("Error"),
  AD_IMPRESSION("AdImpression"),
  AD_PAUSED("AdPaused"),
  AD_PLAYING("AdPlaying"),
  AD_VIDEO_COMPLETE("AdVideoComplete"),
  AD_VIDEO_FIRST_QUARTILE("AdVideoFirstQuartile"),
  AD_VIDEO_MIDPOINT("AdVideoMidpoint"),
  AD_VIDEO_START("AdVideoStart"),
  AD_VIDEO_THIRD_QUARTILE("AdVideoThirdQuartile"),
  UNDEFINED("");

  private final String value;

  AdEventType(String value)
  {
    this.value = value;
  }

  /**
   * Any string not listed falls to UNDEFINED, including the empty string UNDEFINED itself carries.
   * A null argument throws NullPointerException, because Java's switch on a String dereferences
   * it.
   */
  public static AdEventType fromValue(String value)
  {
    switch (value)
    {
      case "AdClickThru":
        return AD_CLICKTHRU;
      case "Error":
        return AD_ERROR;
      case "AdImpression":
        return AD_IMPRESSION;
      case "AdPaused":
        return AD_PAUSED;
      case "AdPlaying":
        return AD_PLAYING;
      case "AdVideoComplete":
        return AD_VIDEO_COMPLETE;
      case "AdVideoFirstQuartile":
        return AD_VIDEO_FIRST_QUARTILE;
      case "AdVideoMidpoint":
        return AD_VIDEO_MIDPOINT;
      case "AdVideoStart":
        return AD_VIDEO_START;
      case "AdVideoThirdQuartile":
        return AD_VIDEO_THIRD_QUARTILE;
      default:
        return UNDEFINED;
    }
  }

  @Override
  public String toString()
  {
    return value;
  }
}
