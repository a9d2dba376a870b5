/*
 * Delivers results to a LocationListener through the main thread, as the coarse handler does, but
 * counts success only when a fine location was obtained. Its checkAvailability returns null when
 * the result has a fine location and otherwise picks an error from the service statuses.
 * isRequired returns false, unlike the base default.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.location.LocationError;
import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.ServiceStatus;

public class FineLocationHandler extends LocationResultHandler<LocationListener>
{
    @Override
    public void dispatchLocation( final LocationListener listener, final LocationResult locationResult, final LocationDetails details, final Location location )
    {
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
    public LocationError checkAvailability( LocationResult locationResult, LocationDetails details )
    {
        final ServiceStatus inLocoPermissions = details.getServiceStatus(ServiceStatus.Type.NORNERA_LOCATION);
        final ServiceStatus wifiService = details.getServiceStatus(ServiceStatus.Type.WIFI);
        final ServiceStatus networkService = details.getServiceStatus(ServiceStatus.Type.NETWORK);
        final ServiceStatus inLocoService = details.getServiceStatus(ServiceStatus.Type.NORNERA_SERVICE);

        LocationError fatalError = null;

        // A coarse-only result still counts as a failure here. Checks run in order and the first
        // failing one wins: service, Wi-Fi, network, authorization, then availability of the
        // location permission. For example, service up with Wi-Fi off and network off gives
        // WIFI_UNAVAILABLE, not NETWORK_UNAVAILABLE.
        if( !locationResult.hasFineLocation() )
        {
            if (!inLocoService.isAvailable())
            {
                fatalError = LocationError.UNAVAILABLE;
            }
            else if (!wifiService.isAvailable())
            {
                fatalError = LocationError.WIFI_UNAVAILABLE;
            }
            else if( !networkService.isAvailable() )
            {
                fatalError = LocationError.NETWORK_UNAVAILABLE;
            }
            else if( !inLocoPermissions.isAuthorized() )
            {
                fatalError = LocationError.UNAUTHORIZED;
            }
            else if( !inLocoPermissions.isAvailable() )
            {
                fatalError = LocationError.UNAVAILABLE;
            }
            else
            {
                // When every status checks out but there is still no fine location, the result is
                // UNAVAILABLE, the same error as for a missing service.
                fatalError = LocationError.UNAVAILABLE;
            }
        }
        return fatalError;
    }

    @Override
    public boolean isRequired()
    {
        // Overrides the base default of true.
        return false;
    }

    @Override
    public LocationType getAccuracy()
    {
        return LocationType.FINE;
    }
}
