/*
 * Keeps one process-wide LocationSdkConfig and refreshes it from the server through a
 * ConfigManager. start passes the manager the location-config endpoint and this handler. The
 * manager calls generateRequestData to build a JSON body from the client id and device parameters,
 * then calls processReceivedData with the reply. That method resets the model to defaults, parses
 * the reply over it, stamps the update time, saves the model and notifies the callback. The static
 * getters read sections of the shared model through getInstance.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.RequestOverview;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.config.ConfigHandler;
import com.nornera.android.core.config.ConfigManager;
import com.nornera.android.core.config.ConfigurationModel;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.SerializedData;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationConfigHandler implements ConfigHandler
{
    private static final String TAG = Logger.makeTag(LocationConfigHandler.class);

    static final RestfulMethod REQUEST_METHOD = ApiEndpoints.getLocationConfig();

    private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();

    /**
     * Holds the single handler; the AtomicReference lets getInstance publish one instance without
     * locking.
     */
    @AccessedByTests
    private static final AtomicReference<LocationConfigHandler> instance = new AtomicReference<>();

    @VisibleForTesting
    ConfigManager configManager;

    /**
     * The shared model that every static getter reads. It is final, so each refresh updates the
     * same object in place.
     */
    final LocationSdkConfig configModel;

    private LocationConfigHandler(final Context context)
    {
        configModel = new LocationSdkConfig(context);
        // The config request's metrics go to the location analytics, as the other location requests' do.
        configManager = new ConfigManager(new DataRequestor(context, errorHandlerManager)
        {
            @Override
            protected void handleRequestOverview(RequestOverview requestOverview)
            {
                LocationAnalytics.getInstance(context).onRequestPerformed(requestOverview);
            }
        });
    }

    public static LocationConfigHandler getInstance(Context context)
    {
        // Two threads may each build a handler, but compareAndSet installs only the first one and
        // both then return it; the other is discarded.
        LocationConfigHandler handler = instance.get();
        if(handler == null)
        {
            // there is no instance yet, so we create one and try setting it
            instance.compareAndSet(null, new LocationConfigHandler(context));

            // then, we get the instance that's officially set
            handler = instance.get();
        }

        return handler;
    }

    //region Methods

    public static boolean start(Context context, @Nullable RequestListener<ConfigurationModel> callback)
    {
        LocationConfigHandler handler = LocationConfigHandler.getInstance(context);

        // Returns whatever ConfigManager.start reports and passes this handler as the
        // ConfigHandler that the manager calls back into.
        return handler.configManager.start(context, REQUEST_METHOD, handler, callback);
    }

    @Override
    public SerializedData generateRequestData(Context context, RequestListener<ConfigurationModel> callback)
    {
        SerializedData result = null;
        // When no client id is known, app_id is left out of the body.
        String clientId = LocationInstances.getClientId(context);
        JSONObject jsonRequest = new JSONObject();

        DeviceRequestParams deviceParams = DeviceRequestParamsFactory.create(context);

        try
        {
            if(clientId != null)
            {
                jsonRequest.put("app_id", clientId);
            }
            // Device parameters are written into the same JSON object after app_id.
            deviceParams.fillJson(jsonRequest);
        }
        catch(JSONException | InvalidMappingException e)
        {
            // A JSON or mapping failure is reported to the callback and null is returned in place
            // of a body.
            callback.onRequestFailed(new NorneRaException(e.getMessage()));

            return null;
        }

        // The body is the JSON text encoded as bytes in the platform default charset.
        result = new SerializedData(jsonRequest.toString().getBytes(), 1);

        return result;
    }

    @Override
    public void processReceivedData(Context context, byte[] data, RequestListener<ConfigurationModel> callback)
    {

        // Clean up old data
        configModel.reset();

        // and process the new data
        try
        {
            // The payload is decoded with the platform default charset. Because reset ran first,
            // any section the parse does not overwrite holds defaults, not the previous server
            // values.
            JSONObject jsonObject = new JSONObject(new String(data));

            configModel.parseFromJSON(jsonObject);
            // The update time is stamped only after the parse succeeds.
            configModel.mLastUpdateTimestamp = System.currentTimeMillis();

        }
        catch(JSONException | InvalidMappingException e)
        {
            onError(e, callback);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd - HH:mm:ss z", Locale.US);
        sdf.setTimeZone(TimeZone.getDefault());


        configModel.save(context);

        // Notify the listener
        if(callback != null)
            callback.onRequestFinished(configModel);
    }

    @Override
    public void onError(Throwable throwable, RequestListener<ConfigurationModel> callback)
    {
        // Every error is logged through CriticalErrorManager first; the callback, if present, then
        // receives it wrapped in a NorneRaUnhandledException.
        CriticalErrorManager.notifyError(TAG, throwable, LocationSdk.Modules.CONFIGURABLE_MODELS, true);

        if(callback != null)
            callback.onRequestFailed(new NorneRaUnhandledException(throwable));
    }

    @Override
    public String getUniqueName()
    {
        return "LocationConfigHandler";
    }

    //endregion

    //region Getters

    public static DataControllerConfig getSecondaryDataControllerConfig(Context context)
    {
        // Each static getter goes through getInstance, so the first call with any context creates
        // the shared handler.
        return getInstance(context).configModel.getSecondaryAnalyticsConfig();
    }

    public static ScanConfig getScanConfig(Context context)
    {
        return getInstance(context).configModel.getScanConfig();
    }

    public static LocationConfig getLocationConfig(Context context)
    {
        return getInstance(context).configModel.getLocationConfig();
    }

    public static ServiceConfig getServiceConfig(Context context)
    {
        return getInstance(context).configModel.getServiceConfig();
    }

    public static CrowdSourcingConfig getCrowdSourcingConfig(Context context)
    {
        return getInstance(context).configModel.getCrowdSourcingConfig();
    }

    public static UserActivityConfig getUserActivityConfig(Context context)
    {
        return getInstance(context).configModel.getUserActivityConfig();
    }

    public static VmConfig getVmConfig(Context context)
    {
        return getInstance(context).configModel.getVmConfig();
    }

    public static DataControllerConfig getAnalyticsConfig(Context context)
    {
        return getInstance(context).configModel.getAnalyticsConfig();
    }

    //endregion
}
