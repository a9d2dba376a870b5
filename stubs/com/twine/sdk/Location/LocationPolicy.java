// Stand-in for the Twine data SDK's location scan: only the member com.dradero.twine calls.
package com.twine.sdk.Location;

import android.content.Context;

import com.twine.sdk.Twine;

public class LocationPolicy {
  public static void cancelLocationScan(Context ctx) { Twine.setScan(ctx, "location_scan", false); }
}
