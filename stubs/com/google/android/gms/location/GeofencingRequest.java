// Stand-in for Google Play services' GeofencingRequest: the geofences of one add call.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingRequest
{
    private final List<Geofence> geofences;
    private final int initialTrigger;

    private GeofencingRequest(List<Geofence> geofences, int initialTrigger)
    {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }

    public List<Geofence> getGeofences()
    {
        return geofences;
    }

    public int getInitialTrigger()
    {
        return initialTrigger;
    }

    public static final class Builder
    {
        private final List<Geofence> geofences = new ArrayList<>();
        private int initialTrigger;

        public Builder addGeofences(List<Geofence> geofences)
        {
            this.geofences.addAll(geofences);
            return this;
        }

        public Builder setInitialTrigger(int initialTrigger)
        {
            this.initialTrigger = initialTrigger;
            return this;
        }

        public GeofencingRequest build()
        {
            return new GeofencingRequest(new ArrayList<>(geofences), initialTrigger);
        }
    }
}
