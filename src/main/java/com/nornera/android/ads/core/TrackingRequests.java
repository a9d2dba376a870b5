package com.nornera.android.ads.core;

import android.content.Context;

import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.JSONMapping;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking requests of the ads that carry data.
 */
public final class TrackingRequests
{
  private TrackingRequests()
  {
  }

  /**
   * Fires the ad's back-to-app beacon with the time the user spent out of the app.
   */
  public static void registerTimeSpent(Context context, String beaconUrl, long elapsedMillis,
                                       RequestListener<Void> listener) throws Exception
  {
    Map<String, Object> params = new HashMap<>();
    params.put(JSONMapping.BackToApplicationRequest.KEY_DURATION_OUT_APP, elapsedMillis);
    RequestApi.registerUrl(context, UrlUtils.appendParamsToUrl(beaconUrl, params), listener);
  }
}
