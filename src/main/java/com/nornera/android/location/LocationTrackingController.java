package com.nornera.android.location;

import android.content.Context;

import com.nornera.android.core.communication.AuthenticationId;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.geofencing.GeofencingManager;
import com.nornera.android.location.private_.LocationUpdatesManager;

/**
 * Turns the background tracking of the device on and off.
 */
enum LocationTrackingController
{
    INSTANCE;

    /**
     * Starts the engine and its periodic updates, and the geofences when the app has a client id.
     */
    void start(Context context, AuthenticationId authenticationId)
    {
        LocationUpdatesManager.enableTracking(context);
        if (Validator.clientId(authenticationId))
        {
            GeofencingManager.start(context);
        }
    }

    /**
     * Stops the updates, forgets the listeners and stops the engine with its geofencing.
     */
    void stop(Context context)
    {
        LocationUpdatesManager.disableTracking(context);
    }
}
