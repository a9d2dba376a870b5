// Stand-in for the Twine data SDK: no network; it keeps its state in its preferences file.
package com.twine.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.twine.sdk.Demographic.DemographicsMessage;
import com.twine.sdk.Identity.IdentityMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Settings, scan states and queued messages live in WR_SDK_SETTINGS, whose "test" key ("1") marks
 * the messages as test data.
 */
public class Twine {
  public static SharedPreferences settings(Context ctx) {
    return ctx.getSharedPreferences("WR_SDK_SETTINGS", Context.MODE_PRIVATE);
  }

  public static void setWifiOnly(Context ctx, boolean wifiOnly) { settings(ctx).edit().putBoolean("wifi_only", wifiOnly).commit(); }
  public static void setSignalQueueSize(Context ctx, int size) { settings(ctx).edit().putInt("signal_queue_size", size).commit(); }
  public static void setTag(Context ctx, String tag) { settings(ctx).edit().putString("tag", tag).commit(); }
  public static void setToken(Context ctx, String token) { settings(ctx).edit().putString("token", token).commit(); }

  public static void startLocationScan(Context ctx) { setScan(ctx, "location_scan", true); }
  public static void startSignalScan(Context ctx) { setScan(ctx, "signal_scan", true); }
  public static void startDeviceScan(Context ctx) { setScan(ctx, "device_scan", true); }

  public static void setScan(Context ctx, String scan, boolean running) {
    settings(ctx).edit().putBoolean(scan, running).commit();
  }

  public static DemographicsMessage demographicsMessage(Context ctx) { return new DemographicsMessage(ctx); }
  public static IdentityMessage identityMessage(Context ctx) { return new IdentityMessage(ctx); }

  /**
   * Adds the message to the upload queue, with the tag and the test flag.
   */
  public static void queue(Context ctx, Map<String, String> fields) {
    SharedPreferences settings = settings(ctx);
    try {
      JSONObject message = new JSONObject(fields);
      message.put("tag", settings.getString("tag", null));
      message.put("test", "1".equals(settings.getString("test", null)));
      JSONArray queue = new JSONArray(settings.getString("queue", "[]"));
      settings.edit().putString("queue", queue.put(message).toString()).commit();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
