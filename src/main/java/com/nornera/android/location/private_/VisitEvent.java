package com.nornera.android.location.private_;

/**
 * The device entered, stayed in or left a geofence.
 */
public class VisitEvent
{
    private final String geofenceId;
    private final int transition;
    private final long timestamp;
    private final Double latitude;
    private final Double longitude;

    public VisitEvent(String geofenceId, int transition, long timestamp, Double latitude, Double longitude)
    {
        this.geofenceId = geofenceId;
        this.transition = transition;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getGeofenceId()
    {
        return geofenceId;
    }

    public int getTransition()
    {
        return transition;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }
}
