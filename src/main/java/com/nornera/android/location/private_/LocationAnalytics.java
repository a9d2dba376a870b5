package com.nornera.android.location.private_;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.RequestOverview;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.JSONProcessor;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.serialization.RequestOverviewSerialization;
import com.nornera.android.core.util.SaltedDelayedTask;
import com.nornera.android.location.exception.LocationException;
import com.nornera.android.location.models.LocationResult;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton that turns location SDK events into analytics records and queues them in a
 * DataController for batched upload. It is also that controller's uncaught exception handler.
 */
public class LocationAnalytics implements Thread.UncaughtExceptionHandler {
    private static final String TAG = Logger.makeTag(LocationAnalytics.class);
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    private static final ErrorHandlerManager errorHandlerManager;

    static {
        // The pattern ends in a literal 'Z', so the formatter must use UTC for the suffix to be
        // true.
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        errorHandlerManager = new ErrorHandlerManager();
        errorHandlerManager.addErrorHandler(LocationException.ERROR_HANDLER);
    }

    @AccessedByTests
    private static AtomicReference<LocationAnalytics> instanceRef;

    @AccessedByTests
    private DataController dataController;

    @AccessedByTests
    private SaltedDelayedTask delayedTask;

    private Context context;
    private AtomicInteger eventCounter;

    static {
        instanceRef = new AtomicReference<LocationAnalytics>();
    }

    public static LocationAnalytics getInstance(Context context) {
        LocationAnalytics instance = instanceRef.get();
        if (instance == null) {
            // Racing callers may each build an instance, but only the first one stored is kept,
            // and every caller returns that stored instance.
            instanceRef.compareAndSet(null, new LocationAnalytics(context));
            instance = instanceRef.get();
        }
        return instance;
    }

    private LocationAnalytics(@NonNull Context context) {
        // The singleton outlives any caller, so only the application context is kept.
        this.context = context.getApplicationContext();
        eventCounter = new AtomicInteger();
        dataController = createDataController(this.context);
    }

    private DataController createDataController(Context context) {
        DataControllerConfig dataControllerConfig = LocationConfigHandler.getAnalyticsConfig(context);
        // A missing analytics config falls back to defaults. The service endpoint is always
        // overwritten with the analytics query.
        if (dataControllerConfig == null) {
            dataControllerConfig = new DataControllerConfig();
        }
        dataControllerConfig.setService(ApiEndpoints.getAnalyticsQuery());

        // The database name matches the controller id below. Schema version is 1.
        LazyCloseSQLiteOpenHelper sqLiteOpenHelper = new LazyCloseSQLiteOpenHelper(context,
                "NorneRaLocationAnalyticsLogs",
                null,
                1, this);
        DatabaseStorage storage = new DatabaseStorage(sqLiteOpenHelper,
                dataControllerConfig.getMaxDatabaseRows(),
                dataControllerConfig.getMaxMemorySize());

        DataRequestor requestor = new DataRequestor(context, errorHandlerManager);

        JSONProcessor processor = new JSONProcessor();

        return new DataController.Builder()
                .setContext(context)
                .setDataControllerConfig(dataControllerConfig)
                .setStorage(storage)
                .setProcessor(processor)
                .setRequestor(requestor)
                .setId("NorneRaLocationAnalyticsLogs")
                .setUncaughtExceptionHandler(this)
                .build();
    }

    public synchronized void scheduleTransmissions() {
        LocationAnalytics instance = instanceRef.get();
        // A general data event is queued every time transmissions are rescheduled, before the old
        // task is replaced.
        sendGeneralData();

        resetForTesting();

        // Invalidate the previous task so only one pending task can enable the transmission
        // interval.
        if (delayedTask != null) {
            instance.delayedTask.invalidate();
        }

        if (LocationSdk.Modules.LOCATION.isValid()) {

            instance.delayedTask = new SaltedDelayedTask() {
                @Override
                protected void runDelayed() {
                    // Run just if the module is valid
                    if (LocationSdk.Modules.LOCATION.isValid()) {
                        // Validity is checked again here because the module can become invalid
                        // during the salted delay.
                        instance.dataController.enableTransmissionsInterval(true);
                    }
                }

                @Override
                protected void onError(Throwable e) {
                    CriticalErrorManager.notifyError(TAG, e, LocationSdk.Modules.LOCATION);
                }
            };
            instance.delayedTask.start(TAG);
        }
    }

    private void sendEvent(Map<String, Serializable> event) {
        String app_id = LocationInstances.getClientId(context);
        DeviceRequestParams deviceRequestParams = DeviceRequestParamsFactory.create(context);

        Map<String, Serializable> networkInfo = new HashMap<>();
        deviceRequestParams.putOsInfo(networkInfo);
        deviceRequestParams.putAdInfo(networkInfo);
        deviceRequestParams.putSdkInfo(networkInfo);
        deviceRequestParams.putPackageName(networkInfo);

        // "sdt" is the send time in UTC, independent of the device time zone.
        synchronized (DATE_FORMAT)
        {
            networkInfo.put("sdt", DATE_FORMAT.format(new Date(System.currentTimeMillis())));
        }
        networkInfo.put("app_session_id", LocationSdk.SESSION_ID);
        networkInfo.put("type", "sdk_location_analytics");
        networkInfo.put("app_id", app_id);

        // Event entries go in last, so a key such as "type" or "app_id" in the event overrides the
        // common value.
        networkInfo.putAll(event);
        // Ids start at 1 and increase per instance. The counter lives only in memory, so it
        // restarts with the process.
        dataController.addEvent(eventCounter.incrementAndGet(), networkInfo);
    }

    public void onWifiScan(List<WifiScanEntry> scanResults, long elapsed_realtime) {
        WifiScanResult scan = WifiScanResult.fromScan(scanResults, elapsed_realtime);
        Map<String, Serializable> wifiMap = new HashMap<>();
        wifiMap.put("event_type", "wifi_scan_event");
        wifiMap.putAll(scan.toMap());
        sendEvent(wifiMap);
    }

    public void onConnectionEvent(NetworkConnectionEvent connectionEvent) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "connection_event");
        eventMap.putAll(connectionEvent.toMap());
        sendEvent(eventMap);
    }

    public void onGpsLocation(Location location, boolean activeScan) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "gps_location_event");
        eventMap.put("active_gps", activeScan);
        // The location map is wrapped in a HashMap, which is Serializable, so it can be stored as
        // a single value.
        eventMap.put("gps_location", new HashMap<String, Serializable>(LocationMapper.locationToMap(location)));
        sendEvent(eventMap);
    }

    public void onLocationResult(LocationResult location) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "location_result_event");
        eventMap.putAll(location.toMap());
        sendEvent(eventMap);
    }

    public void onBatteryState(BatteryState batteryState) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "battery_event");
        eventMap.putAll(batteryState.toMap());
        sendEvent(eventMap);
    }

    public void onSdkStateChange(String messengerActionName) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "sdk_state_event");
        eventMap.put("service_transition_state", messengerActionName);
        eventMap.put("ts", System.currentTimeMillis());
        // "ts" is wall clock time, and "system_ts" is time since boot, which clock changes do not
        // affect.
        eventMap.put("system_ts", SystemClock.elapsedRealtime());
        sendEvent(eventMap);
    }

    public void onRequestPerformed(RequestOverview requestOverview) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "request_performed_event");
        eventMap.putAll(RequestOverviewSerialization.toMap(requestOverview));
        sendEvent(eventMap);
    }

    public void onVisitEvent(VisitEvent visitEvent) {
        Map<String, Serializable> eventMap = new HashMap<>();
        eventMap.put("event_type", "visit_manager_event");
        eventMap.putAll(VisitEventMapConverter.toMap(visitEvent));
        sendEvent(eventMap);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void resetForTesting() {
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void sendGeneralData() {
        DeviceRequestParams deviceRequestParams = DeviceRequestParamsFactory.create(context);
        Map<String, Serializable> eventMap = new HashMap<>();
        deviceRequestParams.putPermissions(eventMap);
        // "event_type" is put after the permissions so it wins over any key with the same name.
        eventMap.put("event_type", "general_data_event");
        sendEvent(eventMap);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Errors raised inside the data controller are reported as critical errors of the location
        // module.
        CriticalErrorManager.notifyError(TAG, e, LocationSdk.Modules.LOCATION);
    }
}
