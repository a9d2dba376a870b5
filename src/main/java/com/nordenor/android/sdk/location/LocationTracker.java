package com.nordenor.android.sdk.location;

import android.location.Location;

/**
 * Process-wide holder of the last known location; null until one is given.
 */
public class LocationTracker {

    private static final LocationTracker instance = new LocationTracker();

    private volatile Location lastLocation;

    public static LocationTracker getInstance() {
        return instance;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }
}
