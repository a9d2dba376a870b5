package com.nornera.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver of the location-triggered notification ads. It must be declared in the app's
 * manifest for notification ads to be enabled; no notification ad is delivered to it yet.
 */
public class AdReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
  }
}
