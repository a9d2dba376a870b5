/*
 * Maps integer codes 0 to 4 from the Unity side to SDK ad types; any other value, such as 5 or -1,
 * throws IllegalArgumentException naming the value.
 */
package com.dradero.airpush;

import com.hlbjif.oouran299320.AdConfig;

public class AirPushAdType {
  public static AdConfig.AdType fromInt(int i) {
    switch (i) {
      case 0: return AdConfig.AdType.smartwall;
      case 1: return AdConfig.AdType.overlay;
      case 2: return AdConfig.AdType.video;
      case 3: return AdConfig.AdType.appwall;
      case 4: return AdConfig.AdType.interstitial;
      default: throw new IllegalArgumentException("Unknown i: " + i);
    }
  }
}
