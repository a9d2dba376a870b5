package com.nornera.android.location.private_;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.nornera.android.core.permissions.PermissionResult;
import com.nornera.android.core.permissions.PermissionsListener;
import com.nornera.android.core.permissions.PermissionsManager;
import com.nornera.android.location.LocationError;
import com.nornera.android.location.LocationRequest;
import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationQuery;
import com.nornera.android.location.models.LocationResult;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Serves the location requests of the app and the background tracking through the engine's
 * request manager. A listener is known by its reference.
 */
public final class LocationUpdatesManager
{

    private static final Map<LocationListener, ListenerCallback> listeners = new IdentityHashMap<>();

    /**
     * Every result of the engine goes into the cache, the scheduler and the analytics.
     */
    private static LocationUpdateCallback recorder;

    /**
     * Asks the engine for a scan and a position; its own results are ignored, the listeners and
     * the recorder get them.
     */
    private static final LocationUpdateCallback trigger = new LocationUpdateCallback()
    {
        @Override
        public void onLocationUpdate(LocationResult locationResult, LocationQuery source, LocationDetails details)
        {
        }
    };

    private static Runnable scheduledUpdate;

    private LocationUpdatesManager()
    {
    }

    public static void requestLocationUpdates(Context context, LocationListener listener, LocationResultHandler<LocationListener> handler)
    {
        ListenerCallback callback = new ListenerCallback(listener, handler, true);
        ListenerCallback previous;
        synchronized (listeners)
        {
            previous = listeners.put(listener, callback);
        }
        LocationRequestManager manager = startedRequest(context).getRequestManager();
        if (previous != null)
        {
            manager.unregister(previous);
        }
        manager.register(callback);
        manager.register(trigger, 0L);
        scheduleUpdates(context);
    }

    public static void removeLocationUpdates(Context context, LocationListener listener)
    {
        ListenerCallback callback;
        synchronized (listeners)
        {
            callback = listeners.remove(listener);
        }
        if (callback != null)
        {
            startedRequest(context).getRequestManager().unregister(callback);
        }
    }

    public static void requestLocation(Context context, LocationListener listener, LocationResultHandler<LocationListener> handler)
    {
        LocationRequestManager manager = startedRequest(context).getRequestManager();
        ListenerCallback callback = new ListenerCallback(listener, handler, false);
        callback.manager = manager;
        ListenerCallback previous;
        synchronized (listeners)
        {
            previous = listeners.put(listener, callback);
        }
        if (previous != null)
        {
            manager.unregister(previous);
        }
        manager.register(callback, true);
        manager.register(trigger, 0L);
    }

    /**
     * Asks for the location permissions; once they are given, the engine's components take up the
     * scans and positions they could not have before.
     */
    public static void requestLocationPermission(final Activity activity, boolean openAppSettingOnDenied)
    {
        final Context context = activity.getApplicationContext();
        PermissionsManager.getInstance().requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                openAppSettingOnDenied, new PermissionsListener()
                {
                    @Override
                    public void onPermissionRequestCompleted(HashMap<String, PermissionResult> results)
                    {
                        PermissionResult fine = results.get(Manifest.permission.ACCESS_FINE_LOCATION);
                        if (fine != null && fine.isAuthorized() && fine.isChanged())
                        {
                            LocationController.getInstance(context).getRequest().resume();
                        }
                    }
                });
    }

    /**
     * Starts the engine with the recorder of results, and the periodic updates.
     */
    public static void enableTracking(Context context)
    {
        startedRequest(context);
        scheduleUpdates(context);
    }

    /**
     * Stops the periodic updates, forgets the listeners and stops the engine.
     */
    public static void disableTracking(Context context)
    {
        LocationRequest request = LocationController.getInstance(context).getRequest();
        synchronized (LocationUpdatesManager.class)
        {
            if (scheduledUpdate != null)
            {
                request.getWorker().getHandler().removeCallbacks(scheduledUpdate);
                scheduledUpdate = null;
            }
            recorder = null;
        }
        synchronized (listeners)
        {
            listeners.clear();
        }
        LocationController.getInstance(context).stop();
    }

    /**
     * Asks for an update at the scan interval of the finest accuracy asked for, again and again.
     */
    public static synchronized void scheduleUpdates(final Context context)
    {
        final Handler handler = startedRequest(context).getWorker().getHandler();
        if (scheduledUpdate != null)
        {
            handler.removeCallbacks(scheduledUpdate);
        }
        scheduledUpdate = new Runnable()
        {
            @Override
            public void run()
            {
                requestUpdates(context);
                handler.postDelayed(this, LocationScheduler.getScanIntervalTime(context, getAccuracy()));
            }
        };
        handler.postDelayed(scheduledUpdate, LocationScheduler.getScanIntervalTime(context, getAccuracy()));
    }

    public static void requestUpdates(Context context)
    {
        startedRequest(context).getRequestManager().register(trigger, 0L);
    }

    static LocationType getAccuracy()
    {
        LocationType accuracy = LocationType.COARSE;
        synchronized (listeners)
        {
            for (ListenerCallback callback : listeners.values())
            {
                accuracy = LocationType.getHigherPriority(accuracy, callback.handler.getAccuracy());
            }
        }
        return accuracy;
    }

    private static LocationRequest startedRequest(final Context context)
    {
        LocationController controller = LocationController.getInstance(context);
        controller.start();
        synchronized (LocationUpdatesManager.class)
        {
            if (recorder == null)
            {
                recorder = new LocationUpdateCallback()
                {
                    @Override
                    public void onLocationUpdate(LocationResult locationResult, LocationQuery source, LocationDetails details)
                    {
                        LocationCache.update(context, locationResult);
                        LocationScheduler.recordResult(locationResult);
                        LocationAnalytics.getInstance(context).onLocationResult(locationResult);
                    }
                };
                controller.getRequest().getRequestManager().register(recorder);
            }
        }
        return controller.getRequest();
    }

    static Location toLocation(LocationResult result)
    {
        return new Location.LocationBuilder()
                .withX(result.getX())
                .withY(result.getY())
                .withFloor(result.getFloor())
                .withAngle(result.getAngle())
                .withPrecision(result.getPrecision())
                .withRetailId(result.getRetailId())
                .withLatitude(result.getLatitude())
                .withLongitude(result.getLongitude())
                .withAddress(result.getAddress())
                .withIndoorTimestamp(result.getIndoorTimestamp())
                .withOutdoorTimestamp(result.getOutdoorTimestamp())
                .build();
    }

    /**
     * One listener's request: a result is checked by its handler and dispatched as a location or
     * an error; a single request is then dropped.
     */
    private static class ListenerCallback implements LocationUpdateCallback
    {
        final LocationListener listener;
        final LocationResultHandler<LocationListener> handler;
        final boolean recurring;
        LocationRequestManager manager;

        ListenerCallback(LocationListener listener, LocationResultHandler<LocationListener> handler, boolean recurring)
        {
            this.listener = listener;
            this.handler = handler;
            this.recurring = recurring;
        }

        @Override
        public void onLocationUpdate(LocationResult locationResult, LocationQuery source, LocationDetails details)
        {
            if (!recurring)
            {
                synchronized (listeners)
                {
                    if (listeners.get(listener) == this)
                    {
                        listeners.remove(listener);
                    }
                }
                manager.unregister(this);
            }
            LocationError error = handler.checkAvailability(locationResult, details);
            if (error != null)
            {
                handler.dispatchError(listener, error, details);
            }
            else
            {
                handler.dispatchLocation(listener, locationResult, details, toLocation(locationResult));
            }
        }
    }
}
