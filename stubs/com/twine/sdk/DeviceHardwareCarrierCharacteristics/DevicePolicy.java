// Stand-in for the Twine data SDK's device scan: only the member com.dradero.twine calls.
package com.twine.sdk.DeviceHardwareCarrierCharacteristics;

import android.content.Context;

import com.twine.sdk.Twine;

public class DevicePolicy {
  public static void cancelDeviceScan(Context ctx) { Twine.setScan(ctx, "device_scan", false); }
}
