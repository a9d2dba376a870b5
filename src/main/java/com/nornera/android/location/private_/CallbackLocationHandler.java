/*
 * Delivers location results and errors to a LocationAwareListener by calling it straight away on
 * whatever thread invokes the dispatch methods, and reports coarse accuracy with no extras.
 */
package com.nornera.android.location.private_;

import android.os.Bundle;

import com.nornera.android.location.LocationError;
import com.nornera.android.location.listeners.LocationAwareListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;

public class CallbackLocationHandler extends LocationResultHandler<LocationAwareListener>
{
    @Override
    public void dispatchLocation(LocationAwareListener listener, LocationResult locationResult, LocationDetails details, Location location)
    {
        // Passes the result and details through unchanged; the separate location argument is not
        // used here, unlike the handlers that post onLocationReceived to the main thread.
        listener.onLocationUpdated(locationResult, details);
    }

    @Override
    public void dispatchError(LocationAwareListener listener, LocationError error, LocationDetails details)
    {
        listener.onLocationFailed(error, details);
    }

    @Override
    public LocationType getAccuracy()
    {
        return LocationType.COARSE;
    }

    @Override
    public Bundle getExtras()
    {
        return null;
    }
}
