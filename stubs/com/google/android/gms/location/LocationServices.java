// Stand-in for Google Play services' LocationServices: the location API and its geofencing.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices
{
    public static final Api API = new Api("LocationServices.API");

    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    private LocationServices()
    {
    }
}
