package com.nornera.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornera.android.location.private_.LocationController;
import com.nornera.android.location.private_.LocationInstances;

/**
 * The location module's receiver: the geofence transitions Play services sends, and the boot of
 * the device, after which tracking starts again when it is on.
 */
public class LocationReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
            if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
            {
                LocationTrackingController.INSTANCE.start(context, LocationInstances.getClientAuthenticationId(context));
            }
        }
        else if (intent.getAction() != null)
        {
            LocationController.getInstance(context).getRequest().getGeofencingManager().onIntentReceived(intent);
        }
    }
}
