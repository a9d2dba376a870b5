/*
 * Base for handlers that forward location outcomes to a listener of type T; subclasses supply
 * dispatchLocation and dispatchError and may override the defaults below. checkAvailability
 * returns null when the result has either a fine or a coarse location, and otherwise picks an
 * error. The other defaults report the handler as required, with coarse accuracy and no extras.
 */
package com.nornera.android.location.private_;

import android.os.Bundle;

import com.nornera.android.location.LocationError;
import com.nornera.android.location.listeners.BaseLocationListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.ServiceStatus;

public abstract class LocationResultHandler<T extends BaseLocationListener>
{

    public abstract void dispatchLocation( T listener, final LocationResult locationResult, final LocationDetails details, final Location location );

    public abstract void dispatchError( T listener, final LocationError error, LocationDetails details );

    public LocationError checkAvailability( LocationResult locationResult, LocationDetails details )
    {
        final ServiceStatus inLocoPermissions = details.getServiceStatus(ServiceStatus.Type.NORNERA_LOCATION);
        final ServiceStatus networkService = details.getServiceStatus(ServiceStatus.Type.NETWORK);
        final ServiceStatus inLocoService = details.getServiceStatus(ServiceStatus.Type.NORNERA_SERVICE);

        LocationError fatalError = null;

        // Checks run in order and the first failing one wins: service, authorization, network. For
        // example, service up, unauthorized and network down gives UNAUTHORIZED. If all checks
        // pass, the error is still UNAVAILABLE, since no location came back.
        if( !locationResult.hasFineLocation() && !locationResult.hasCoarseLocation() )
        {
            if (!inLocoService.isAvailable())
            {
                fatalError = LocationError.UNAVAILABLE;
            }
            else if( !inLocoPermissions.isAuthorized() )
            {
                fatalError = LocationError.UNAUTHORIZED;
            }
            else if( !networkService.isAvailable() )
            {
                fatalError = LocationError.NETWORK_UNAVAILABLE;
            }
            else
            {
                fatalError = LocationError.UNAVAILABLE;
            }
        }
        return fatalError;
    }

    public boolean isRequired()
    {
        return true;
    }

    public LocationType getAccuracy()
    {
        return LocationType.COARSE;
    }

    public Bundle getExtras()     { return null; }
}
