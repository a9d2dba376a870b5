/*
 * Routes geofence transition events to one lazily created GeofenceManager. The first getInstance
 * call builds it and hands its Context to AppContext; later calls return the same instance and
 * ignore their Context. GeofenceListener is the entry point for geofencing events and forwards
 * each one, with its transition code and triggering geofences, to that instance.
 */
package com.nornera.android.ads.private_;

import android.content.Context;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.location.geofencing.GeofencingEventsListener;
import com.nornera.android.location.geofencing.SimpleGeofence;

import java.util.Collection;

/**
 * Receives events from the geofences setup in the ads.
 */
public class GeofenceManager {
  @AccessedByTests
  private static GeofenceManager instance;

  private GeofenceManager(Context context) {
    AppContext.set(context);
  }

  public static GeofenceManager getInstance(Context context) {
    if (instance == null) {
      instance = new GeofenceManager(context);
    }
    return instance;
  }

  private void onGeofenceTransition(int transition, Collection<SimpleGeofence> geofences) {

  }

  public String getName() {
    return "cpv";
  }

  public static class GeofenceListener implements GeofencingEventsListener {
    @Override
    public void onGeofenceEvent(Context context, int geofenceTransition, Collection<SimpleGeofence> triggeringGeofences) {
      GeofenceManager.getInstance(context).onGeofenceTransition(geofenceTransition, triggeringGeofences);
    }
  }
}
