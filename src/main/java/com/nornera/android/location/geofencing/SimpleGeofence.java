package com.nornera.android.location.geofencing;

import com.nornera.android.location.private_.Geofence;

/**
 * A geofence as the SDK's modules see it when it is triggered.
 */
public class SimpleGeofence
{
    private final String id;
    private final double latitude;
    private final double longitude;
    private final double radius;

    public SimpleGeofence(Geofence geofence)
    {
        this.id = geofence.getRequestId();
        this.latitude = geofence.getLatitude();
        this.longitude = geofence.getLongitude();
        this.radius = geofence.getRadius();
    }

    public String getId()
    {
        return id;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public double getRadius()
    {
        return radius;
    }
}
