/*
 * Registers and removes geofences with the Google Play services location APIs for the location
 * module, and passes geofence intents on to a listener. When geofencing is enabled, public calls
 * post their work to a MessageHandler, so Play services requests, blocking connects and listener
 * callbacks run in that handler's posted runnables, and result callbacks from Play services are
 * posted back onto the same handler. start must run first, because it creates the GoogleApiClient
 * that ensureConnected and the request builders dereference. Each posted task first asks the
 * component registry whether this manager is still available, and then either does nothing or
 * reports failure when it is not. stop disconnects the client and tells the registry.
 */
package com.nornera.android.location.private_;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.CollectionUtils;
import com.nornera.android.core.util.FactoryManager;
import com.nornera.android.core.util.HashUtils;
import com.nornera.android.core.util.MessageHandler;
import com.nornera.android.location.LocationComponent;
import com.nornera.android.location.geofencing.GeofencingUtils;
import com.nornera.android.location.geofencing.GeofencingIntents;
import com.nornera.android.location.geofencing.GeofencingSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleGeofencingManager
        implements LocationComponent, Thread.UncaughtExceptionHandler
{

    //region Constants
    private static final String TAG = Logger.makeTag(GoogleGeofencingManager.class);
    /**
     * Twenty seconds in milliseconds, 20000; this is the longest ensureConnected blocks waiting
     * for a connection.
     */
    private static final long CONNECTION_TIMEOUT = TimeUnit.SECONDS.toMillis(20); //ms
    //endregion

    //region Fields
    private final com.nornera.android.location.LocationRequest locationModule;
    private final MessageHandler handler;
    /**
     * One PendingIntent is shared by every add request and by remove-all, so removing by this
     * intent clears every geofence added through it.
     */
    private final PendingIntent geofencePendingIntent;

    /**
     * Created in start rather than in the constructor, so it is null until start runs.
     */
    private GoogleApiClient googleApiClient;
    //endregion

    //region Factory
    public static GoogleGeofencingManager create(com.nornera.android.location.LocationRequest locationRequest)
    {
        // A factory registered in FactoryManager for this class supplies the instance; when none
        // is registered, the package-private constructor is used.
        LocationFactory factory = (LocationFactory) FactoryManager.getFactory(GoogleGeofencingManager.class);
        return (factory == null ? new GoogleGeofencingManager(locationRequest) :
                (GoogleGeofencingManager) factory.create(locationRequest));
    }
    //endregion

    //region Constructors

    GoogleGeofencingManager(@NonNull com.nornera.android.location.LocationRequest locationRequest)
    {
        this.locationModule = locationRequest;
        this.handler = locationModule.getThreadManager().createMessageHandler(this, "GoogleGeofencingThread", this);
        this.geofencePendingIntent = GeofencingIntents.createPendingIntent(locationModule.getContext());
    }

    //endregion

    //region LocationComponent methods
    @Override
    public void start()
    {
        // The handler is started and the client created before the connect task is queued, because
        // that task dereferences googleApiClient.
        handler.start();
        createGoogleApiClient();
        // Queued at the front so the first connect attempt, which can block for up to 20 s, runs
        // before any add or remove task already waiting.
        handler.postAtFrontOfQueue(new Runnable()
        {
            @Override
            public void run()
            {
                ensureConnected();
            }
        });
    }

    @Override
    public void stop()
    {
        // Posted at the front of the handler queue so shutdown runs inside the handler's own work
        // rather than alongside a task that is using the client.
        handler.postAtFrontOfQueue(new Runnable()
        {
            @Override
            public void run()
            {
                handler.stop();
                disconnect();
                // The registry is told of the stop through the thread manager's executor, not from
                // inside the handler that is being stopped.
                locationModule.getThreadManager().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        locationModule.getComponentRegistry().notifyStopped(GoogleGeofencingManager.this);
                    }
                });
            }
        });
    }

    @Override
    public void pause()
    {
        // Pause clears every geofence registered with this manager's pending intent and passes no
        // listener; resume does not add them back.
        removeGeofences(null);
    }

    @Override
    public void resume()
    {
        // No op
    }
    //endregion

    //region Public methods
    public void removeGeofences(GoogleGeofencingListener listener)
    {
        // A null collection means remove by pending intent, that is, every geofence added through
        // this manager.
        removeGeofences(null, listener);
    }

    public void removeGeofences(final Collection<Geofence> geofences, final GoogleGeofencingListener geofenceListener)
    {
        if (GeofencingSupport.isEnabled(locationModule.getContext()))
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // A non-null empty collection counts as nothing to remove and returns without
                    // calling the listener; null is kept to mean remove all.
                    if (!locationModule.getComponentRegistry().isAvailable(GoogleGeofencingManager.this) ||
                            (geofences != null && geofences.isEmpty()))
                    {
                        return;
                    }

                    // If the connect fails or times out, nothing is removed and the listener is
                    // never called.
                    if (ensureConnected())
                    {
                        PendingResult<Status> pendingResult = createRemoveRequest(geofences);
                        if (pendingResult != null)
                        {
                            pendingResult.setResultCallback(new ResultCallback<Status>()
                            {
                                @Override
                                public void onResult(@NonNull Status result)
                                {
                                    onStatus(result);
                                }

                                public void onStatus(@NonNull final Status status)
                                {
                                    // The result is posted back to the handler so that
                                    // notifyResult runs inside handler work like the rest of this
                                    // class.
                                    handler.post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            notifyResult(geofences, geofenceListener, status);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            });
        }
        else if (geofenceListener != null)
        {
            // With geofencing disabled, the listener is answered at once on the caller's thread
            // with a failed status.
            geofenceListener.onGeofencesUpdated(geofences, new GeofenceStatus(
                    100,
                    "Geofencing is not enabled",
                    false
            ));
        }
    }

    public void handleGeofencingEvent(final Context context, final Intent intent, final GoogleGeofencingListener geofenceListener)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Events that arrive once the manager is no longer available are dropped, and so
                // are events whose GeofencingEvent reports an error; the listener must be non-null
                // here.
                if (locationModule.getComponentRegistry().isAvailable(GoogleGeofencingManager.this))
                {
                    GeofencingEvent event = GeofencingEvent.fromIntent(intent);
                    if (!event.hasError())
                    {
                        geofenceListener.onGeofenceEvent(event);
                    }
                }
            }
        });
    }

    public void addGeofences(@NonNull final Collection<Geofence> geofences, final GoogleGeofencingListener geofenceListener)
    {

        if (GeofencingSupport.isEnabled(locationModule.getContext()))
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!locationModule.getComponentRegistry().isAvailable(GoogleGeofencingManager.this))
                    {
                        // Unlike removal, an unavailable manager reports the whole batch as
                        // removed with a reason, so the listener must be non-null on this path.
                        geofenceListener.onGeofencesRemoved(geofences, "GoogleGeofencingManager is not available.");
                    }
                    else if (ensureConnected())
                    {
                        // Reached only after a successful connect; if the connect fails, no
                        // request is sent and the listener hears nothing.
                        Collection<PendingResult<Status>> pendingResults = createAddRequests(geofences);
                        if (!pendingResults.isEmpty())
                        {
                            executeRequests(geofences, geofenceListener, pendingResults);
                        }
                    }
                }
            });
        }
        else if (geofenceListener != null)
        {
            geofenceListener.onGeofencesRemoved(geofences, "Geofencing is not available");
        }
    }
    //endregion

    //region Private methods
    private Collection<PendingResult<Status>> createAddRequests(Collection<Geofence> geofences)
    {
        Collection<PendingResult<Status>> results = new ArrayList<>();

        // Geofences grouped by their initial trigger, one request per group
        SparseArray<List<com.google.android.gms.location.Geofence>> geofenceMap =
                new SparseArray<>();
        // For example, three geofences with initial triggers 1, 1 and 2 are filed under two keys,
        // giving one request with two geofences and trigger 1 and one request with a single
        // geofence and trigger 2.
        for (Geofence geofence : geofences)
        {
            HashUtils.put(geofenceMap,
                    geofence.getInitialTrigger(),
                    toGeofence(geofence));
        }

        // SparseArray keeps its keys in ascending order, so requests are built in ascending order
        // of initial trigger.
        for (int i = 0; i < geofenceMap.size(); i++)
        {
            int key = geofenceMap.keyAt(i);
            List<com.google.android.gms.location.Geofence> rawGeofences = geofenceMap.get(key);
            CollectionUtils.addIgnoreNull(results, createAddRequest(rawGeofences, key));
        }

        return results;
    }

    private void notifyCallback(Collection<Geofence> geofences, GoogleGeofencingListener geofenceListener, Collection<String> messages, String errorMessage)
    {
        // An error message takes priority: the batch is reported as removed with that message, and
        // only a null message reports it as registered.
        if (errorMessage != null)
        {
            geofenceListener.onGeofencesRemoved(geofences, errorMessage);
        }
        else
        {
            geofenceListener.onGeofencesRegistered(geofences);
        }
    }

    private void notifyResult(Collection<Geofence> geofences,
                              GoogleGeofencingListener geofenceListener,
                              Status status)
    {
        // Removal callers may pass a null listener, and this check is what lets pause remove
        // geofences without one.
        if (geofenceListener != null)
        {
            geofenceListener.onGeofencesUpdated(geofences, new GeofenceStatus(
                    status.getStatusCode(),
                    status.getStatusMessage(),
                    status.isSuccess()));
        }
    }

    /**
     * Waits for every add request's result and reports the batch to the listener once: as
     * registered if all succeed, or as removed with the message of the first failure seen.
     */
    private void executeRequests(final Collection<Geofence> geofences,
                                 final GoogleGeofencingListener geofenceListener,
                                 Collection<PendingResult<Status>> pendingResults)
    {
        final Collection<String> messages = new ArrayList<>();
        // A one-element array lets the anonymous callbacks change the count they share; it is only
        // touched inside handler-posted runnables.
        final int[] responseCounter = new int[]{pendingResults.size()};

        for (PendingResult<Status> pendingResult : pendingResults)
        {
            pendingResult.setResultCallback(new ResultCallback<Status>()
            {
                @Override
                public void onResult(@NonNull Status result)
                {
                    onStatus(result);
                }

                public void onStatus(@NonNull final Status status)
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // If the manager is no longer available, the result is dropped before
                            // the count is touched, so the batch may never be reported.
                            if (!locationModule.getComponentRegistry().isAvailable(GoogleGeofencingManager.this))
                            {
                                return;
                            }

                            // Trace with three requests: a success leaves 2, a failure then sets
                            // the count to 0 and reports removed, and the third result decrements
                            // it to -1 and is ignored. Three successes reach 0 on the last one and
                            // report registered, so the listener is called at most once per batch.
                            int left = --responseCounter[0];

                            if (left >= 0)
                            {
                                String message = status.getStatusMessage();
                                if (!status.isSuccess())
                                {
                                    responseCounter[0] = 0;
                                    notifyCallback(geofences, geofenceListener, messages, message);
                                }
                                else
                                {
                                    messages.add(message);
                                    if (left == 0)
                                    {
                                        notifyCallback(geofences, geofenceListener, messages, null);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }
    //endregion

    //region Helper methods

    private boolean ensureConnected()
    {
        // blockingConnect blocks the calling thread for up to CONNECTION_TIMEOUT. Its returned
        // result is ignored and the connection state is read again, so a timeout or a failure
        // simply returns false.
        if (!isConnected())
        {
            googleApiClient.blockingConnect(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS);
        }
        return isConnected();
    }

    /**
     * Protected rather than private so a subclass can override how connection state is read.
     */
    @VisibleForTesting
    protected boolean isConnected()
    {
        return googleApiClient.isConnected();
    }

    private void disconnect()
    {
        // Guards against a null client, which exists only after start, and leaves an already
        // disconnected client alone.
        if (googleApiClient != null &&
                (googleApiClient.isConnected() || googleApiClient.isConnecting()))
        {
            googleApiClient.disconnect();
        }
    }
    //endregion

    //region Private methods
    private PendingResult<Status> createAddRequest(List<com.google.android.gms.location.Geofence> geofences, final int initialTrigger)
    {
        PendingResult<Status> pendingResult = null;

        // An empty group yields null instead of a request.
        if (geofences.size() > 0)
        {
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .addGeofences(geofences)
                    .setInitialTrigger(initialTrigger)
                    .build();

            pendingResult = LocationServices.GeofencingApi.addGeofences(googleApiClient, request, geofencePendingIntent);
        }
        return pendingResult;
    }

    private PendingResult<Status> createRemoveRequest(@Nullable Collection<Geofence> geofences)
    {
        PendingResult<Status> pendingResult;

        // A given collection removes by request id, so only those ids are affected; null removes
        // everything registered with the shared pending intent.
        if (geofences != null)
        {
            pendingResult = LocationServices.GeofencingApi.removeGeofences(googleApiClient,
                    GeofencingUtils.getGeofenceIds(geofences));
        }
        else
        {
            pendingResult = LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofencePendingIntent);
        }

        return pendingResult;
    }
    //endregion

    //region UncaughtExceptionHandler methods
    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
        // Forwards any uncaught exception to the location module, naming this component as its
        // source.
        locationModule.handleUncaughtException(t, e, this);
    }
    //endregion

    //region Conversion methods
    private com.google.android.gms.location.Geofence toGeofence(Geofence geofence)
    {
        // Only the request id is always copied; each optional setting is applied only when it is
        // non-null, and otherwise the Play services builder keeps its own default.
        com.google.android.gms.location.Geofence.Builder builder = new com.google.android.gms.location.Geofence.Builder()
                .setRequestId(geofence.getRequestId());

        if (geofence.getTransitionTypes() != null)
        {
            builder.setTransitionTypes(geofence.getTransitionTypes());
        }

        if (geofence.getLatitude() != null && geofence.getLongitude() != null &&
                geofence.getRadius() != null)
        {
            // The radius is narrowed from double to float because setCircularRegion takes a float
            // radius.
            builder.setCircularRegion(geofence.getLatitude(), geofence.getLongitude(),
                    geofence.getRadius().floatValue());
        }

        if (geofence.getLoiteringDelay() != null)
        {
            builder.setLoiteringDelay(geofence.getLoiteringDelay());
        }

        if (geofence.getExpirationDuration() != null)
        {
            // expirationDuration holds an absolute SystemClock.elapsedRealtime() deadline,
            // converted here to the time remaining. A deadline of 100000 at now = 40000 gives
            // 60000 ms. A deadline already passed gives 0, a geofence that has expired.
            builder.setExpirationDuration(
                    Math.max(0, geofence.getExpirationDuration() - SystemClock.elapsedRealtime()));
        }

        if (geofence.getNotificationResponsiveness() != null)
        {
            builder.setNotificationResponsiveness(geofence.getNotificationResponsiveness());
        }

        return builder.build();
    }
    //endregion

    //region Helper methods
    private void createGoogleApiClient()
    {
        // Both listeners are empty; connection state is never tracked through them but is read by
        // ensureConnected through isConnected.
        GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener =
                new GoogleApiClient.OnConnectionFailedListener()
                {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
                    {
                        // no op
                    }
                };

        GoogleApiClient.ConnectionCallbacks connectionCallbacks =
                new GoogleApiClient.ConnectionCallbacks()
                {
                    @Override
                    public void onConnected(Bundle bundle)
                    {
                        // no op
                    }

                    @Override
                    public void onConnectionSuspended(int i)
                    {
                        // no op
                    }
                };

        // Only LocationServices.API is added, which is the API the GeofencingApi calls in this
        // class use.
        googleApiClient = new GoogleApiClient.Builder(locationModule.getContext())
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener)
                .addApi(LocationServices.API)
                .build();
    }
    //endregion
}
