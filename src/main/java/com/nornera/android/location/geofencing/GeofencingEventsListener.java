package com.nornera.android.location.geofencing;

import android.content.Context;

import java.util.Collection;

/**
 * Told of the geofence transitions of the device.
 */
public interface GeofencingEventsListener
{
    void onGeofenceEvent(Context context, int geofenceTransition, Collection<SimpleGeofence> triggeringGeofences);
}
