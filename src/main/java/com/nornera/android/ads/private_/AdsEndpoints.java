/*
 * Holds the fixed RestfulMethod instances used by the ads code, built once when the class loads
 * and returned by plain getters.
 */
package com.nornera.android.ads.private_;

import com.nornera.android.core.communication.util.RestfulMethod;

/**
 * Endpoints available to the Ads SDK.
 */
public class AdsEndpoints
{
  private static String baseUrl;

  /**
   * Static initializers run in textual order, so this block sets baseUrl before the adForMethod
   * initializer below appends its path. With the block moved below that field, the prefix would be
   * null. Every branch of the switch assigns the same value.
   */
  static
  {
    // Every build mode uses the same base URL
    switch (2)
    {
      case 1:
      case 2:
      {
        baseUrl = "https://ads.adserver.example/api/v3";
        break;
      }
      default:
      {
        baseUrl = "https://ads.adserver.example/api/v3";
        break;
      }
    }
  }

  private static final RestfulMethod installMethod = RestfulMethod.get("https://tracking.sdkvendor.example/install");
  private static final RestfulMethod foMethod = RestfulMethod.get("https://tracking.sdkvendor.example/fo");
  private static final RestfulMethod configMethod = RestfulMethod.post("https://sdk.sdkvendor.example/v3/ads_config");
  private static final RestfulMethod analyticsMethod = RestfulMethod.post("https://sdk-analytics.sdkvendor.example/ads/v1");
  /**
   * Default advertisement endpoint method
   */
  private static final RestfulMethod adForMethod
      = RestfulMethod.post(baseUrl + "/ad_for");

  public static RestfulMethod getInstallMethod()
  {
    return installMethod;
  }

  public static RestfulMethod getFoMethod()
  {
    return foMethod;
  }

  public static RestfulMethod getConfigMethod()
  {
    return configMethod;
  }

  public static RestfulMethod getAnalyticsMethod()
  {
    return analyticsMethod;
  }

  public static RestfulMethod getAdForMethod()
  {
    return adForMethod;
  }
}
