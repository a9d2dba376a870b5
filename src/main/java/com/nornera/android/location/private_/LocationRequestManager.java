/*
 * Coordinates location fetches for registered callbacks. Per-callback trackers wait for scan
 * results and location updates, and timeouts end each wait if nothing arrives in time. Once no
 * wait is open and some callback is active, a query is built and fetched on ThreadPool. The result
 * comes back through onLocationUpdate and is handed out again on the request executor, where most
 * state changes run. Active callbacks whose tracker is no longer enabled get the result and leave
 * the active set, while pending callbacks get every result.
 */
package com.nornera.android.location.private_;

import android.location.Location;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.FactoryManager;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.LocationComponent;
import com.nornera.android.location.LocationRequest;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationQuery;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.LocationStep;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LocationRequestManager implements LocationComponent, LocationUpdateCallback
{

  private static final String TAG = Logger.makeTag(LocationRequestManager.class);

  private final LocationRequest request;

  /**
   * Only callbacks registered with a timestamp or an immediate flag get a tracker here.
   */
  private Map<LocationUpdateCallback, RequestTracker> trackers;
  private Set<LocationUpdateCallback> pendingCallbacks;
  /**
   * Filled by onLocationFinished and onScanFinished; a delivery removes the callbacks it served.
   */
  @VisibleForTesting
  Set<LocationUpdateCallback> activeCallbacks;

  /**
   * Set by fetchLocation and cleared by onLocationUpdate or a fetch error, and it blocks a second
   * fetch.
   */
  private boolean requestInFlight;
  /**
   * Null means no scan timeout was ever scheduled, which the timestamp register treats as a reason
   * to request a location at once.
   */
  private Boolean scanInProgress;
  private Boolean locationInProgress;

  /**
   * Taken from the last delivered result and copied into the next query.
   */
  private Long resultTime;
  private List<LocationPointProto.LocationPoint> locationPoints;

  @VisibleForTesting
  LocationRequestManager(LocationRequest request)
  {
    this.request = request;
    trackers = new HashMap<>();
    pendingCallbacks = new HashSet<>();
    activeCallbacks = new HashSet<>();
  }

  @Override
  public void start()
  {
    // do nothing
  }

  @Override
  public void stop()
  {
    // Only the manager's own collections are cleared; listeners already handed to the scanner are
    // not removed here.
    activeCallbacks.clear();
    pendingCallbacks.clear();
    trackers.clear();
    if (!requestInFlight)
    {
      request.getRequestQueue().enqueue(this);
    }
  }

  @Override
  public void pause()
  {
    // do nothing
  }

  /**
   * A pending callback gets no tracker, timeout or location request; it only receives later
   * deliveries.
   */
  public void register(final LocationUpdateCallback callback)
  {
    request.getExecutor().execute(this, new Runnable()
    {
      @Override
      public void run()
      {
        pendingCallbacks.add(callback);
      }
    });
  }

  public void register(final LocationUpdateCallback callback, final long timestamp)
  {
    request.getExecutor().execute(this, new Runnable()
    {
      @Override
      public void run()
      {
        if (!trackers.containsKey(callback))
        {
          trackers.put(callback, new RequestTracker(callback, LocationScheduler.shouldScan(request.getContext())));
        }
        request.getScanner().scheduleCallback(trackers.get(callback), timestamp);
        // A location is requested when no scan timeout exists yet or the scheduler says a scan is
        // due; only the first case also starts a scan timeout.
        if (scanInProgress == null || LocationScheduler.shouldScan(request.getContext()))
        {
          if (scanInProgress == null)
          {
            scheduleScanTimeout(trackers.get(callback));
          }
          LocationScheduler.recordScan();
          request.getLocationComponent().requestLocation(trackers.get(callback));
        }
      }
    });
  }

  public void unregister(final LocationUpdateCallback callback)
  {
    request.getExecutor().execute(this, new Runnable()
    {
      @Override
      public void run()
      {
        // Timeouts already scheduled for this tracker still fire, but with the tracker gone they
        // no longer add the callback to the active set.
        if (trackers.containsKey(callback))
        {
          request.getScanner().removeListener(trackers.get(callback));
          trackers.remove(callback);
        }
        if (pendingCallbacks.contains(callback))
        {
          pendingCallbacks.remove(callback);
        }
        activeCallbacks.remove(callback);
      }
    });
  }

  /**
   * The immediate flag becomes the tracker's enabled flag. Every call starts a location timeout
   * and listens for scans, while an immediate call also starts a scan timeout and requests a
   * location.
   */
  public void register(final LocationUpdateCallback callback, final boolean immediate)
  {
    request.getExecutor().execute(this, new Runnable()
    {
      @Override
      public void run()
      {
        if (!trackers.containsKey(callback))
        {
          trackers.put(callback, new RequestTracker(callback, immediate));
        }
        scheduleLocationTimeout(trackers.get(callback));
        if (immediate)
        {
          scheduleScanTimeout(trackers.get(callback));
          request.getLocationComponent().requestLocation(trackers.get(callback));
        }
        request.getScanner().addListener(trackers.get(callback));
      }
    });
  }

  private void scheduleLocationTimeout(final RequestTracker tracker)
  {
    locationInProgress = true;
    // This snapshot cancels the timeout without a cancel call. For example, if it is taken at 2
    // and onResult raises the count to 3, the timer sees 3 != 2 and does nothing, because onResult
    // already finished the wait.
    final int expected = tracker.successCount;
    request.getExecutor().schedule(this, new Runnable()
    {
      @Override
      public void run()
      {
        // only fires when no result arrived since scheduling
        if (expected == tracker.successCount)
        {
          onLocationFinished(tracker.callback);
        }
      }
    }, LocationConfigHandler.getScanConfig(request.getContext()).getWifiScanTimeout(), TimeUnit.MILLISECONDS);
  }

  private void scheduleScanTimeout(final RequestTracker tracker)
  {
    scanInProgress = true;

    // The same guard applies to failureCount, which the tracker's onLocationUpdate raises before
    // calling onScanFinished.
    final int expected = tracker.failureCount;
    request.getExecutor().schedule(this, new Runnable()
    {
      @Override
      public void run()
      {
        if (expected == tracker.failureCount)
        {
          onScanFinished(tracker.callback);
        }
      }
    }, LocationConfigHandler.getScanConfig(request.getContext()).getGpsScanTimeout(), TimeUnit.MILLISECONDS);
  }

  private void onLocationFinished(LocationUpdateCallback callback)
  {
    locationInProgress = false;
    // The tracker check keeps callbacks that were unregistered before their timeout fired out of
    // the active set.
    if (trackers.containsKey(callback) && !activeCallbacks.contains(callback))
    {
      activeCallbacks.add(callback);
    }
    requestLocationIfReady();
  }

  private void onScanFinished(LocationUpdateCallback callback)
  {
    scanInProgress = false;
    if (trackers.containsKey(callback) && !activeCallbacks.contains(callback))
    {
      activeCallbacks.add(callback);
    }
    // Disabling the active callbacks' trackers makes them count as not busy, so the next delivery
    // serves them.
    notifyPendingCallbacks();
    requestLocationIfReady();
  }

  private void notifyPendingCallbacks()
  {
    for (LocationUpdateCallback callback : activeCallbacks)
    {
      if (trackers.containsKey(callback))
      {
        trackers.get(callback).disable();
      }
    }
  }

  private void requestLocationIfReady()
  {
    // A fetch starts only when this manager is not queued, no fetch is in flight, neither wait is
    // true (null counts as not waiting), and at least one callback is active.
    if (!request.getRequestQueue().contains(this) && !requestInFlight && !Boolean.TRUE.equals(scanInProgress) && !Boolean.TRUE.equals(locationInProgress) && !activeCallbacks.isEmpty())
    {
      final LocationDetails details = new LocationDetails();
      final LocationQuery query = new LocationQuery();

      LocationModelBuilder.fillWifiModel(details, query, request.getScanner().getLastScanResult(), request.getScanner().isWifiScanAvailable());
      LocationModelBuilder.fillGpsModel(details, query, request.getLocationComponent().getLastKnownLocation());
      LocationModelBuilder.fillDeviceIds(request.getContext(), query);
      LocationModelBuilder.fillPlaceholder(query);
      LocationModelBuilder.fillPermissionState(request.getContext(), query);

      // Points and result time from the previous delivery are carried into this query, if any
      // exist.
      if (locationPoints != null)
        query.setLocationPoints(locationPoints);

      if (resultTime != null)
        query.setResultTime(resultTime);

      fetchLocation(query, details);
    }
  }

  @VisibleForTesting
  protected void fetchLocation(final LocationQuery query, final LocationDetails details)
  {
    // This is set before the handoff so that a second requestLocationIfReady cannot start another
    // fetch.
    requestInFlight = true;
    ThreadPool.execute(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          // When the query cannot be fetched or the client id fails validation, the network is
          // skipped, but the flow still goes through onLocationUpdate so the flag clears and
          // callbacks are served.
          if (query.canFetch() && Validator.clientId(LocationInstances.getAuthenticationId(request.getContext())))
          {

            new LocationFetchTask(request.getContext(), query, details, LocationRequestManager.this).execute();
          }
          else
          {
            // the query is not sent; an empty result is delivered with the steps filled locally
            final LocationResult result = new LocationResult();
            final LocationStep locationStep = new LocationStep(LocationStep.Source.NORNERA_LOCATION);
            locationStep.setSuccessful(true);
            locationStep.setAuthorized(Validator.clientId(LocationInstances.getAuthenticationId(request.getContext())));
            LocationStep networkStep = new LocationStep(LocationStep.Source.NETWORK);
            networkStep.setTimestamp(System.currentTimeMillis());
            networkStep.setSuccessful(true);
            details.addStep(locationStep);
            details.addStep(networkStep);
            onLocationUpdate(result, query, details);

          }
        } catch (Throwable throwable)
        {
          // This catches any throwable, including an unhandled error rethrown by the task, and
          // clears the flag here on the pool thread.
          requestInFlight = false;
          reportError(Thread.currentThread(), throwable);
        }
      }
    });
  }

  @Override
  public void onLocationUpdate(final LocationResult result, final LocationQuery query, final LocationDetails details)
  {
    request.getExecutor().execute(new Runnable()
    {
      @Override
      public void run()
      {
        requestInFlight = false;
        locationPoints = result.getLocationPoints();
        resultTime = result.getResultTime();

        LocationStep serviceStep = new LocationStep(LocationStep.Source.NORNERA_SERVICE);
        serviceStep.setSuccessful(true);
        details.addStep(serviceStep);

        LocationStep locationStep = details.getStep(LocationStep.Source.NORNERA_LOCATION);
        if (locationStep != null)
        {
          locationStep.setTimestamp(System.currentTimeMillis());
        }

        // Results are handed out only while this manager is active in the queue. If it is queued
        // but inactive, it is enqueued again; otherwise the result is dropped.
        if (request.getRequestQueue().isActive(LocationRequestManager.this))
        {
          // Served callbacks are collected and removed after the loop, because removing them
          // during the for-each would break the iteration.
          Set<LocationUpdateCallback> toZero = new HashSet<>();
          for (LocationUpdateCallback callback : activeCallbacks)
          {
            // Callbacks whose tracker is still enabled are skipped and stay active for a later
            // delivery.
            if (!isCallbackBusy(callback))
            {
              toZero.add(callback);
              callback.onLocationUpdate(result, query, details);
            }
          }
          for (LocationUpdateCallback callback : pendingCallbacks)
          {
            // Callbacks that are also active were already handled above, so they are not served
            // twice.
            if (!activeCallbacks.contains(callback))
            {
              callback.onLocationUpdate(result, query, details);
            }
          }
          activeCallbacks.removeAll(toZero);
        }
        else if (request.getRequestQueue().contains(LocationRequestManager.this))
        {
          request.getRequestQueue().enqueue(LocationRequestManager.this);
        }

      }
    });
  }

  private boolean isCallbackBusy(LocationUpdateCallback callback)
  {
    // A callback without a tracker never counts as busy.
    if (trackers.containsKey(callback))
    {
      return trackers.get(callback).enabled;
    }
    else
    {
      return false;
    }
  }

  public void reportError(Thread thread, Throwable throwable)
  {
    request.reportError(thread, throwable, this);
  }

  @Override
  public void resume()
  {
    // do nothing
  }

  public static LocationRequestManager create(LocationRequest request)
  {
    LocationFactory factory = (LocationFactory) FactoryManager.getFactory(
        LocationRequestManager.class);
    // Uses a factory registered for this class when there is one, and the package constructor
    // otherwise.
    if (factory == null)
    {
      return new LocationRequestManager(request);
    }
    else
    {
      return (LocationRequestManager) factory.create(request);
    }
  }

  /**
   * Counts scan results and location updates for one callback and carries the enabled flag that
   * isCallbackBusy reads.
   */
  private class RequestTracker implements LocationCallback, ScanListener
  {

    LocationUpdateCallback callback;
    int successCount;
    int failureCount;
    boolean enabled;


    RequestTracker(LocationUpdateCallback callback, boolean enabled)
    {
      this.callback = callback;
      successCount = 0;
      failureCount = 0;
      this.enabled = enabled;
    }

    @Override
    public void onResult(List<WifiScanEntry> results, long timePerformed)
    {
      // Raising successCount makes the pending location timeout skip, and the wait then ends right
      // away.
      successCount++;
      onLocationFinished(callback);
    }

    void disable()
    {
      enabled = false;
    }

    @Override
    public void onLocationUpdate(Location location, boolean isFresh)
    {
      // Raising failureCount makes the pending scan timeout skip, and the scan wait then ends
      // right away.
      failureCount++;
      onScanFinished(callback);
    }
  }

}
