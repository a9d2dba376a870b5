package com.nornera.android.location.private_;

import com.google.android.gms.location.GeofencingEvent;

import java.util.Collection;

/**
 * What the Play services geofencing manager reports back for the geofences it was given.
 */
public interface GoogleGeofencingListener
{
    void onGeofenceEvent(GeofencingEvent event);

    void onGeofencesRemoved(Collection<Geofence> geofences, String reason);

    void onGeofencesRemoved(Collection<Geofence> geofences);

    void onGeofencesUpdated(Collection<Geofence> geofences, GeofenceStatus status);

    default void onGeofencesRegistered(Collection<Geofence> geofences)
    {
    }
}
