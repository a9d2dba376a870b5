/*
 * Holds one geofence transition as delivered to callers: the transition type, the location where
 * it was detected and the geofences involved. Fields are set only by the constructor and have no
 * setters; the collection is stored as passed, not copied. Equality and hashing combine all three
 * fields, so equality rests on Location.equals and on the collection's own equals.
 */
package com.nornera.android.location.private_;

import android.location.Location;

import java.util.Collection;

public class GeofenceEvent
{
    //region Fields
    private int transitionType;

    private Location location;

    private Collection<Geofence> geofences;

    //endregion

    //region Constructors
    public GeofenceEvent(Location location, int transitionType, Collection<Geofence> geofences)
    {
        this.transitionType = transitionType;
        this.location = location;
        this.geofences = geofences;
    }
    //endregion

    //region Getters
    public int getTransitionType()
    {
        return transitionType;
    }

    public Location getLocation()
    {
        return location;
    }

    public Collection<Geofence> getGeofences()
    {
        return geofences;
    }
    //endregion

    //region Standard methods
    @Override
    public boolean equals(Object o)
    {
        // Compare by value, not reference!
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        GeofenceEvent that = (GeofenceEvent) o;

        // An ArrayList never equals a HashSet holding the same geofences, because List and Set
        // define equals differently.
        return transitionType == that.transitionType &&
                (location != null ? location.equals(that.location) : that.location == null) &&
                (geofences != null ? geofences.equals(that.geofences) : that.geofences == null);
    }

    @Override
    public int hashCode()
    {
        int result = transitionType;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (geofences != null ? geofences.hashCode() : 0);
        return result;
    }
    //endregion
}
