package com.nordenor.android.sdk.location;

import android.location.Location;

/**
 * Process-wide holder of the last known location; nothing feeds it yet, so it has none.
 */
public class LocationTracker {

    private static final LocationTracker instance = new LocationTracker();

    private Location lastLocation;

    public static LocationTracker getInstance() {
        return instance;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
