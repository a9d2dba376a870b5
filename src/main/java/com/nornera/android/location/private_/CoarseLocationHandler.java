/*
 * Delivers location results and errors to a LocationListener by handing each callback to
 * ThreadPool.postOnMain rather than calling the listener on the dispatching thread. Only the
 * Location object or the error reaches the listener, and accuracy is reported as coarse with no
 * extras.
 */
package com.nornera.android.location.private_;

import android.os.Bundle;

import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.location.LocationError;
import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;

public class CoarseLocationHandler extends LocationResultHandler<LocationListener>
{
    @Override
    public void dispatchLocation( final LocationListener listener, final LocationResult locationResult, final LocationDetails details, final Location location )
    {
        // Parameters are final so the anonymous Runnable can capture them; the result and details
        // are dropped, and the location is passed on as is, null included.
        ThreadPool.postOnMain(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onLocationReceived(location);
            }
        });
    }

    @Override
    public void dispatchError( final LocationListener listener, final LocationError error, LocationDetails details )
    {
        ThreadPool.postOnMain(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onLocationError(error);
            }
        });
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
