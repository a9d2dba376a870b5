// Stand-in for the Twine data SDK's signal scan: only the member com.dradero.twine calls.
package com.twine.sdk.Signal;

import android.content.Context;

import com.twine.sdk.Twine;

public class SignalPolicy {
  public static void cancelSignalScan(Context ctx) { Twine.setScan(ctx, "signal_scan", false); }
}
