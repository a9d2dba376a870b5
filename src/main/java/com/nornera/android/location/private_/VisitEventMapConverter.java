package com.nornera.android.location.private_;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class VisitEventMapConverter
{
    private VisitEventMapConverter()
    {
    }

    static Map<String, Serializable> toMap(VisitEvent event)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("geofence_id", event.getGeofenceId());
        map.put("transition", event.getTransition());
        map.put("ts", event.getTimestamp());
        map.put("lat", event.getLatitude());
        map.put("lng", event.getLongitude());
        return map;
    }
}
