/*
 * Configures and starts the Twine SDK. init stores the test flag in private shared preferences,
 * applies the optional Wi-Fi and queue settings, sets the tag and token, then starts location,
 * signal and device scans. stopScan cancels those same three scans through the policy classes. The
 * two message methods build and send demographic or identity messages.
 */
package com.dradero.twine;

import android.content.Context;
import android.content.SharedPreferences;

import com.twine.sdk.Demographic.DemographicsMessage;
import com.twine.sdk.DeviceHardwareCarrierCharacteristics.DevicePolicy;
import com.twine.sdk.Location.LocationPolicy;
import com.twine.sdk.Signal.SignalPolicy;
import com.twine.sdk.Twine;

public class Binding {
  private static final String TEST = "test";

  public static void init(
    Context ctx, boolean test, String tag, String token,
    Boolean wifiOnlyOpt, Integer signalQueueSizeOpt
  ) {
    { // set test setting
      // The "test" key is written as "1" or removed.
      SharedPreferences prefs = ctx.getSharedPreferences("WR_SDK_SETTINGS", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      if (test) editor.putString(TEST, "1");
      else editor.remove(TEST);
      // commit writes synchronously, so the flag is stored before any Twine call below runs; its
      // success result is ignored.
      editor.commit();
    }

    // A null option skips the setter, leaving that setting untouched by this call.
    if (wifiOnlyOpt != null)
      Twine.setWifiOnly(ctx, wifiOnlyOpt);
    if (signalQueueSizeOpt != null)
      Twine.setSignalQueueSize(ctx, signalQueueSizeOpt);

    Twine.setTag(ctx, tag);
    Twine.setToken(ctx, token);

    startScan(ctx);
  }

  static void startScan(Context ctx) {
    Twine.startLocationScan(ctx);
    Twine.startSignalScan(ctx);
    Twine.startDeviceScan(ctx);
  }

  public static void stopScan(Context ctx) {
    LocationPolicy.cancelLocationScan(ctx);
    SignalPolicy.cancelSignalScan(ctx);
    DevicePolicy.cancelDeviceScan(ctx);
  }

  public static void demographicsMessage(
    Context ctx, String birthYearOpt, String genderOpt
  ) {
    DemographicsMessage message = Twine.demographicsMessage(ctx);
    // Null fields are left unset, but the message is still sent even when both are null.
    if (birthYearOpt != null) message.setBirthYear(birthYearOpt);
    if (genderOpt != null) message.setGender(genderOpt);
    message.send();
  }

  public static void identityMessage(Context ctx, String email) {
    Twine.identityMessage(ctx).setEmail(email).send();
  }
}
