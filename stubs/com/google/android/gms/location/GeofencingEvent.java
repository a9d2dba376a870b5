// Stand-in for Google Play services' GeofencingEvent: the transition carried by the intent that the
// GeofencingApi stand-in sends.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent
{
    static final String EXTRA_TRANSITION = "geofence_transition";
    static final String EXTRA_IDS = "geofence_ids";
    static final String EXTRA_LOCATION = "geofence_location";

    private final int transition;
    private final List<Geofence> geofences;
    private final Location location;

    private GeofencingEvent(int transition, List<Geofence> geofences, Location location)
    {
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    public static GeofencingEvent fromIntent(Intent intent)
    {
        List<Geofence> geofences = new ArrayList<>();
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
        if (ids != null)
        {
            for (String id : ids)
            {
                geofences.add(new Geofence.Builder().setRequestId(id).build());
            }
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), geofences, (Location) intent.getParcelableExtra(EXTRA_LOCATION));
    }

    /**
     * An intent that carries no transition is an error.
     */
    public boolean hasError()
    {
        return transition == -1;
    }

    public int getGeofenceTransition()
    {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences()
    {
        return geofences;
    }

    public Location getTriggeringLocation()
    {
        return location;
    }
}
