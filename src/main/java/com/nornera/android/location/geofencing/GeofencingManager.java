package com.nornera.android.location.geofencing;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.DataConverter;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.requests.params.JsonRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.location.LocationRequest;
import com.nornera.android.location.private_.ApiEndpoints;
import com.nornera.android.location.private_.Geofence;
import com.nornera.android.location.private_.GeofenceEvent;
import com.nornera.android.location.private_.GeofenceListener;
import com.nornera.android.location.private_.GeofenceStatus;
import com.nornera.android.location.private_.LocationAnalytics;
import com.nornera.android.location.private_.LocationController;
import com.nornera.android.location.private_.LocationInstances;
import com.nornera.android.location.private_.LocationRequestBuilder;
import com.nornera.android.location.private_.LocationSdk;
import com.nornera.android.location.private_.VisitEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The geofences of the app: downloaded from the server, watched by the engine's geofencing, and
 * each transition reported to the visits service.
 */
public final class GeofencingManager
{

    private static final String TAG = Logger.makeTag(GeofencingManager.class);

    private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();

    private GeofencingManager()
    {
    }

    /**
     * Starts the engine and registers the geofences the server gives for this app.
     */
    public static void start(final Context context)
    {
        LocationController.getInstance(context).start();
        final String clientId = LocationInstances.getClientId(context);
        Communication.executeAsync(new LocationRequestBuilder<List<Geofence>>(errorHandlerManager)
        {
            @Override
            public HttpRequestParams build() throws Throwable
            {
                HttpRequestParams params = new HttpRequestParams(context, ApiEndpoints.getGeofencesQuery());
                params.addUrlParam("app_id", clientId);
                return params;
            }

            @Override
            public List<Geofence> convert(byte[] response) throws Throwable
            {
                return parseGeofences(DataConverter.JSON.convert(response).getJSONArray("geofences"), SystemClock.elapsedRealtime());
            }
        }, new RequestListener<List<Geofence>>()
        {
            @Override
            public void onRequestFinished(final List<Geofence> geofences)
            {
                // Handed over on the engine's thread, after its components have started.
                final LocationRequest request = LocationController.getInstance(context).getRequest();
                request.getWorker().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        request.getGeofencingManager().registerListener(geofences, new VisitListener(context));
                    }
                });
            }

            @Override
            public void onRequestFailed(NorneRaException error)
            {
                CriticalErrorManager.notifyError(TAG, error, LocationSdk.Modules.GEOFENCING);
            }
        });
    }

    /**
     * Each geofence lives "ttl" seconds from now.
     */
    static List<Geofence> parseGeofences(JSONArray json, long now)
    {
        List<Geofence> geofences = new ArrayList<>();
        for (int i = 0; i < json.length(); i++)
        {
            JSONObject item = json.optJSONObject(i);
            geofences.add(Geofence.builder()
                    .setRequestId(item.optString("id"))
                    .setLatitude(item.optDouble("lat"))
                    .setLongitude(item.optDouble("lng"))
                    .setRadius(item.optDouble("radius"))
                    .setExpirationDuration(now + TimeUnit.SECONDS.toMillis(item.optLong("ttl")))
                    .setTransitionTypes(item.optInt("transitions", com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER | com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT))
                    .setInitialTrigger(item.optInt("initial_trigger", 0))
                    .setDwellTime(item.optInt("dwell", 0))
                    .setLoiteringDelay(item.optInt("dwell", 0))
                    .setNotificationResponsiveness(item.optInt("responsiveness", 0))
                    .build());
        }
        return geofences;
    }

    /**
     * Reports the visits of the app's geofences.
     */
    static class VisitListener implements GeofenceListener
    {
        private final Context context;

        VisitListener(Context context)
        {
            this.context = context.getApplicationContext();
        }

        @Override
        public void onGeofenceTriggered(GeofenceEvent event)
        {
            Location location = event.getLocation();
            List<VisitEvent> visits = new ArrayList<>();
            for (Geofence geofence : event.getGeofences())
            {
                VisitEvent visit = new VisitEvent(geofence.getRequestId(), event.getTransitionType(), System.currentTimeMillis(),
                        location != null ? location.getLatitude() : null, location != null ? location.getLongitude() : null);
                visits.add(visit);
                LocationAnalytics.getInstance(context).onVisitEvent(visit);
            }
            notifyVisits(context, visits);
        }

        @Override
        public void onGeofencesStatusChanged(Collection<Geofence> geofences, GeofenceStatus error)
        {
        }

        @Override
        public void onGeofencesRemoved(Collection<String> geofenceIds)
        {
        }

        @Override
        public void onListenerUnregistered(String reason)
        {
        }
    }

    /**
     * One visit goes to notify, several at once to notify/bulk.
     */
    static void notifyVisits(final Context context, final List<VisitEvent> visits)
    {
        if (visits.isEmpty())
        {
            return;
        }
        Communication.executeAsync(new LocationRequestBuilder<JSONObject>(errorHandlerManager)
        {
            @Override
            public HttpRequestParams build() throws Throwable
            {
                JSONObject body;
                HttpRequestParams params;
                if (visits.size() == 1)
                {
                    params = new JsonRequestParams(context, ApiEndpoints.getVisitNotifyQuery());
                    body = toJson(visits.get(0));
                }
                else
                {
                    params = new JsonRequestParams(context, ApiEndpoints.getVisitNotifyBulkQuery());
                    JSONArray array = new JSONArray();
                    for (VisitEvent visit : visits)
                    {
                        array.put(toJson(visit));
                    }
                    body = new JSONObject().put("visits", array);
                }
                body.put("app_id", LocationInstances.getClientId(context));
                params.setBody(body);
                return params;
            }

            @Override
            public JSONObject convert(byte[] response) throws Throwable
            {
                return DataConverter.JSON.convert(response);
            }
        }, null);
    }

    private static JSONObject toJson(VisitEvent visit) throws org.json.JSONException
    {
        return new JSONObject()
                .put("geofence_id", visit.getGeofenceId())
                .put("transition", visit.getTransition())
                .put("ts", visit.getTimestamp())
                .putOpt("lat", visit.getLatitude())
                .putOpt("lng", visit.getLongitude());
    }
}
