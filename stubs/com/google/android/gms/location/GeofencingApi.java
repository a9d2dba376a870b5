// Stand-in for Google Play services' GeofencingApi: keeps the geofences added with their
// PendingIntent, as the device's Play services would, and lets a run fire a transition through it.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingApi
{
    private final Map<String, Registered> geofences = new LinkedHashMap<>();

    private static final class Registered
    {
        final Geofence geofence;
        final PendingIntent intent;
        final long expiresAt;

        Registered(Geofence geofence, PendingIntent intent)
        {
            this.geofence = geofence;
            this.intent = intent;
            long duration = geofence.getExpirationDuration();
            this.expiresAt = duration == Geofence.NEVER_EXPIRE ? Long.MAX_VALUE : SystemClock.elapsedRealtime() + duration;
        }

        boolean isAlive()
        {
            return SystemClock.elapsedRealtime() < expiresAt;
        }
    }

    public synchronized PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent)
    {
        if (!client.isConnected())
        {
            return new PendingResult<>(new Status(17, "API_NOT_CONNECTED"));
        }
        for (Geofence geofence : request.getGeofences())
        {
            geofences.put(geofence.getRequestId(), new Registered(geofence, intent));
        }
        return new PendingResult<>(new Status(0, null));
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds)
    {
        for (String id : requestIds)
        {
            geofences.remove(id);
        }
        return new PendingResult<>(new Status(0, null));
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent intent)
    {
        for (Iterator<Registered> it = geofences.values().iterator(); it.hasNext(); )
        {
            if (it.next().intent.equals(intent))
            {
                it.remove();
            }
        }
        return new PendingResult<>(new Status(0, null));
    }

    /**
     * The ids of the geofences that are watched now (expired ones are not).
     */
    public synchronized List<String> getWatchedIds()
    {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Registered> entry : geofences.entrySet())
        {
            if (entry.getValue().isAlive())
            {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /**
     * The device made a transition at a location: each live geofence that watches that transition
     * and holds the location is sent, through the PendingIntent it was added with.
     *
     * @return the ids of the geofences triggered.
     */
    public List<String> fireTransition(Context context, int transition, Location location) throws PendingIntent.CanceledException
    {
        Map<PendingIntent, ArrayList<String>> triggered = new LinkedHashMap<>();
        synchronized (this)
        {
            for (Registered registered : geofences.values())
            {
                Geofence geofence = registered.geofence;
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.getLatitude(), geofence.getLongitude(), distance);
                if (registered.isAlive() && (geofence.getTransitionTypes() & transition) != 0 && distance[0] <= geofence.getRadius())
                {
                    if (!triggered.containsKey(registered.intent))
                    {
                        triggered.put(registered.intent, new ArrayList<String>());
                    }
                    triggered.get(registered.intent).add(geofence.getRequestId());
                }
            }
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<PendingIntent, ArrayList<String>> entry : triggered.entrySet())
        {
            Intent event = new Intent()
                    .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_IDS, entry.getValue())
                    .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
            entry.getKey().send(context, 0, event);
            ids.addAll(entry.getValue());
        }
        return ids;
    }
}
