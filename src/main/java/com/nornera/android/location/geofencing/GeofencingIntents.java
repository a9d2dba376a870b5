package com.nornera.android.location.geofencing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nornera.android.location.LocationReceiver;

public final class GeofencingIntents
{
    static final String ACTION_GEOFENCE_EVENT = "com.nornera.android.OA2HSMW8HPZXK5Q6RNIW";

    private GeofencingIntents()
    {
    }

    /**
     * The intent Play services sends the geofence transitions with: to the SDK's receiver, mutable
     * so the event can be filled in.
     */
    public static PendingIntent createPendingIntent(Context context)
    {
        Intent intent = new Intent(ACTION_GEOFENCE_EVENT).setClass(context, LocationReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
