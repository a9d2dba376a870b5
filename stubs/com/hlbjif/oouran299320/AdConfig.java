// Stand-in for the AirPush ad SDK's global settings: only the members com.dradero.airpush calls.
package com.hlbjif.oouran299320;

public class AdConfig {
  /**
   * Unity passes these as ordinals, so the order is the one AirPushAdType.fromInt maps.
   */
  public enum AdType { smartwall, overlay, video, appwall, interstitial }

  static int appId;
  static String apiKey;
  static boolean cachingEnabled;
  static int placementId;
  static boolean testMode;

  public static void setAppId(int id) { appId = id; }
  public static void setApiKey(String key) { apiKey = key; }
  public static void setCachingEnabled(boolean enabled) { cachingEnabled = enabled; }
  public static void setPlacementId(int id) { placementId = id; }
  public static void setTestMode(boolean test) { testMode = test; }
}
