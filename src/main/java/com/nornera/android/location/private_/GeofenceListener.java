/*
 * Callbacks a geofence client receives from GeofencingManager: triggers, status changes, removed
 * ids and being unregistered with a reason.
 */
package com.nornera.android.location.private_;

import java.util.Collection;

public interface GeofenceListener
{
    void onGeofenceTriggered( GeofenceEvent event );

    void onGeofencesStatusChanged( Collection<Geofence> geofences, GeofenceStatus error );

    void onGeofencesRemoved( Collection<String> geofenceIds );

    void onListenerUnregistered( String reason );
}
