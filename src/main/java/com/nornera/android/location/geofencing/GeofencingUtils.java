package com.nornera.android.location.geofencing;

import com.nornera.android.location.private_.Geofence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GeofencingUtils
{
    private GeofencingUtils()
    {
    }

    public static List<String> getRequestIds(List<com.google.android.gms.location.Geofence> geofences)
    {
        List<String> ids = new ArrayList<>();
        for (com.google.android.gms.location.Geofence geofence : geofences)
        {
            ids.add(geofence.getRequestId());
        }
        return ids;
    }

    public static List<String> getGeofenceIds(Collection<Geofence> geofences)
    {
        List<String> ids = new ArrayList<>();
        for (Geofence geofence : geofences)
        {
            ids.add(geofence.getRequestId());
        }
        return ids;
    }
}
