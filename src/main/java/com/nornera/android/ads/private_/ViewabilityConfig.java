/*
 * Viewability thresholds read from JSON under the annotated keys, with defaults set by reset.
 * These are 1000 and 2000 for the two times and a 0.5 view ratio.
 */
package com.nornera.android.ads.private_;

import com.nornera.android.core.serialization.json.JsonableModel;

public class ViewabilityConfig extends JsonableModel
{
  @JsonableModel.JsonField(key = "ad_view_time")
  private int adViewTime;

  @JsonableModel.JsonField(key = "video_time")
  private int videoTime;

  @JsonableModel.JsonField(key = "view_ratio")
  private float viewRatio;

  public ViewabilityConfig()
  {
    reset();
  }

  public void reset()
  {
    adViewTime = 1000;
    videoTime = 2000;
    viewRatio = 0.5f;
  }

  public int getAdViewTime()
  {
    return adViewTime;
  }

  public int getVideoTime()
  {
    return videoTime;
  }

  public int getViewPercent()
  {
    // Truncates toward zero: 0.5 gives 50, and 0.555 gives 55, not 56.
    return (int) (viewRatio * 100);
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    ViewabilityConfig that = (ViewabilityConfig) o;

    return adViewTime == that.adViewTime
        && videoTime == that.videoTime
        && Float.compare(that.viewRatio, viewRatio) == 0;
  }

  @Override
  public int hashCode()
  {
    int result = adViewTime;
    result = 31 * result + videoTime;
    // This stays consistent with equals, which uses Float.compare. Because Float.compare treats
    // -0.0f and +0.0f as unequal, the two zeros are allowed to hash differently.
    result = 31 * result + (viewRatio != +0.0f ? Float.floatToIntBits(viewRatio) : 0);
    return result;
  }
}
