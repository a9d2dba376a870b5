/*
 * Records ad SDK analytics events and hands them to a DataController that keeps them in a local
 * SQLite-backed store and transmits them to the analytics service. One shared instance is created
 * lazily by getInstance. Each track method builds a map of event fields and passes it to
 * sendEvent, which adds common app, device and time fields on a background thread before queuing
 * the map. Events tied to an Advertisement share a session id kept on the ad, while the remaining
 * events take the session id from the caller. enableTransmissions schedules a delayed task that
 * switches transmission on, and failures along this path are reported through uncaughtException.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.profile.UserProfileProvider;
import com.nornera.android.ads.profile.UserProfileSerializer;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.JSONProcessor;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.SaltedDelayedTask;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Utils;
import com.nornera.android.core.util.Validator;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public class AnalyticsManager implements Thread.UncaughtExceptionHandler
{

    private static final String logTag = Logger.makeTag(AnalyticsManager.class);
    /**
     * SimpleDateFormat is not thread-safe; sendEvent formats under synchronized (dateFormat).
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);


    /**
     * UTC matches the literal Z written at the end of each formatted timestamp.
     */
    static
    {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @AccessedByTests
    private DataController dataController;

    /**
     * Shared by every DataRequestor this class builds; the advertisement error handler is
     * registered once, when the class loads.
     */
    private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();

    static
    {
        errorHandlerManager.addErrorHandler(AdvertisementException.ERROR_HANDLER);
    }

    /**
     * Holds the single shared instance and is set with compareAndSet, so concurrent first calls
     * all end up with the same object.
     */
    @AccessedByTests
    private static AtomicReference<AnalyticsManager> instance = new AtomicReference<>();

    private Context appContext;

    /**
     * Pending delayed task from the latest enableTransmissions call, kept so that a later call can
     * invalidate it.
     */
    @AccessedByTests
    private SaltedDelayedTask enableTransmissionsTask;

    private AnalyticsManager(@NonNull Context context)
    {
        this.appContext = context.getApplicationContext();

        // Uses the coordinated data config when present and otherwise the defaults; in both cases
        // the service is pointed at the analytics endpoint.
        DataControllerConfig config = ConfigCoordinator.getDataConfig(appContext);
        if (config == null)
        {
            config = new DataControllerConfig();
        }

        config.setService(AdsEndpoints.getAnalyticsMethod());

        // Events persist in a database named like the controller id, at version 1, with this class
        // passed to the helper as its exception handler.
        LazyCloseSQLiteOpenHelper helper = new LazyCloseSQLiteOpenHelper(
                appContext,
                "NorneRaAdsAnalyticsLogs",
                null,
                1,
                this);

        // Storage is bounded by the config's row and memory limits.
        DatabaseStorage storage = new DatabaseStorage(helper, config.getMaxDatabaseRows(), config.getMaxMemorySize());
        DataRequestor requestor = new DataRequestor(appContext, errorHandlerManager);
        JSONProcessor processor = new JSONProcessor();

        this.dataController = new DataController.Builder()
                .setContext(appContext)
                .setDataControllerConfig(config)
                .setStorage(storage)
                .setProcessor(processor)
                .setRequestor(requestor)
                .setId("NorneRaAdsAnalyticsLogs")
                .setUncaughtExceptionHandler(this)
                .build();

    }

    public static AnalyticsManager getInstance(Context context)
    {
        AnalyticsManager analyticsManager = instance.get();

        // If two threads race here, both may construct a manager, but only the first compareAndSet
        // succeeds and both read back the stored one; the other object is dropped.
        if (analyticsManager == null)
        {
            instance.compareAndSet(null, new AnalyticsManager(context));
            analyticsManager = instance.get();
        }

        return analyticsManager;
    }

    /**
     * Enables transmissions of analytics data
     */
    public static synchronized void enableTransmissions(final Context context)
    {
        // The method is static and synchronized, so overlapping calls cannot both replace the
        // task. Any earlier pending task is invalidated first, so only the newest one can enable
        // transmissions.
        final AnalyticsManager manager = getInstance(context);
        if (manager.enableTransmissionsTask != null)
        {
            manager.enableTransmissionsTask.invalidate();
        }

        // Nothing is scheduled while the ADS module is invalid. The check repeats when the task
        // runs, since the delay separates scheduling from running.
        if (AdsErrorCodes.Modules.ADS.isValid())
        {
            manager.enableTransmissionsTask = new SaltedDelayedTask()
            {
                @Override
                protected void runDelayed()
                {
                    if (AdsErrorCodes.Modules.ADS.isValid())
                    {
                        manager.dataController.enableTransmissionsInterval(true);
                    }
                }

                @Override
                protected void onError(Throwable throwable)
                {
                    // Errors thrown by the delayed work are reported as critical errors of the ADS
                    // module instead of being thrown.
                    CriticalErrorManager.notifyError(logTag, throwable, AdsErrorCodes.Modules.ADS);
                }
            };

            manager.enableTransmissionsTask.start(logTag);
        }

    }

    /**
     * Tracks headers for analytics purposes.
     *
     * @param sessionId Session ID for analytics id
     */
    public void trackAnalyticsHeaders(@NonNull String sessionId)
    {

        // Header events carry only device info plus the common fields that sendEvent adds.
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "analytics_headers");

        putDeviceInfo(map);

        sendEvent(map, sessionId);
    }

    private void putDeviceInfo(Map<String, Serializable> params)
    {

        UserProfileSerializer profile = UserProfileProvider.getSerializer(appContext);

        params.put("os_version", String.valueOf(profile.getOsVersionCode()));
        params.put("manufacturer", profile.getDeviceManufacturer());
        params.put("model", profile.getDeviceModel());
        params.put("density_ratio", profile.getScreenDensityRatio());

        // Each country and operator list is sent only when non-empty, copied into an ArrayList,
        // which is Serializable as the map's value type requires; a null or empty list leaves its
        // key out.
        if (!Validator.isNullOrEmpty(profile.getSimCountryISO()))
            params.put("sim_country_iso_list", new ArrayList<>(profile.getSimCountryISO()));

        if (!Validator.isNullOrEmpty(profile.getNetworkCountryISO()))
            params.put("net_country_iso_list", new ArrayList<>(profile.getNetworkCountryISO()));

        if (!Validator.isNullOrEmpty(profile.getSimOperator()))
            params.put("sim_operator_list", new ArrayList<>(profile.getSimOperator()));

        if (!Validator.isNullOrEmpty(profile.getNetworkOperator()))
            params.put("net_operator_list", new ArrayList<>(profile.getNetworkOperator()));

        params.put("con", profile.getConnectionType());
        params.put("mob_con_type", profile.getMobileConnectionType());


    }


    /**
     * Request events take the session id from the caller, not from an Advertisement; a null cr_id
     * or cp_id is stored as a null value, which HashMap allows.
     */
    public void trackAdRequest(@NonNull String sessionId, final long duration, final String requestTargetId, final String cr_id, final String cp_id)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "ad_request");
        map.put("load_duration", duration);
        map.put("cr_id", cr_id);
        map.put("cp_id", cp_id);
        map.put("req_target_id", requestTargetId);

        sendEvent(map, sessionId);
    }


    public void trackAdRequestFailure(@NonNull String sessionId, final long duration, final String errorMessage, final String requestTargetId)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "ad_request_failure");
        map.put("error_msg", errorMessage);
        map.put("load_duration", duration);
        map.put("req_target_id", requestTargetId);
        sendEvent(map, sessionId);
    }

    /**
     * Every Advertisement-based event below ends in putAdInfo, which picks the session id and
     * calls sendEvent.
     */
    public void trackWebViewLoading(@NonNull Advertisement advertisement, final long duration, final long ts)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "webview_loading");
        map.put("load_duration", duration);
        map.put("load_ts", ts);

        putAdInfo(map, advertisement);
    }

    public void trackWebViewLoadingError(@NonNull Advertisement advertisement, final long duration, final String errorMessage)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "webview_loading_error");
        map.put("load_duration", duration);
        map.put("error_msg", errorMessage);

        putAdInfo(map, advertisement);
    }

    public void trackClickCoordinates(@NonNull Advertisement advertisement, PointF pointF, final boolean accepted, final long ts)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "click_coord");
        // The coordinates are the PointF's float fields, boxed as Float, so pointF must not be
        // null.
        map.put("click_x", pointF.x);
        map.put("click_y", pointF.y);
        map.put("accepted", accepted);
        map.put("click_ts", ts);

        putAdInfo(map, advertisement);
    }

    public void trackClick(Advertisement advertisement, final long ts)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "click");
        map.put("click_ts", ts);

        putAdInfo(map, advertisement);
    }

    public void trackClickError(Advertisement advertisement, Throwable throwable)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "click_error");
        // getMessage may return null, in which case error_msg is stored as null.
        map.put("error_msg", throwable.getMessage());

        putAdInfo(map, advertisement);
    }

    public void trackImpression(Advertisement advertisement, final long ts)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "impression");
        map.put("impression_ts", ts);

        putAdInfo(map, advertisement);
    }

    public void trackImpressionError(Advertisement advertisement, Throwable throwable)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "impression_error");
        map.put("error_msg", throwable.getMessage());

        putAdInfo(map, advertisement);
    }

    public void trackViewability(@NonNull Advertisement advertisement, final long impDuration, final String adType, final long ts)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "viewability");
        map.put("viewability_ts", ts);
        map.put("imp_duration", impDuration);
        map.put("ad_type", adType);

        putAdInfo(map, advertisement);
    }

    public void trackBackToApp(Advertisement advertisement, final long duration)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "back_to_app");
        map.put("load_duration", duration);
        putAdInfo(map, advertisement);
    }

    public void trackBackToAppError(Advertisement advertisement, Throwable throwable)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "back_to_app_error");
        map.put("error_msg", throwable.getMessage());

        putAdInfo(map, advertisement);
    }

    public void trackVpaid(Advertisement advertisement)
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("event_type", "vpaid");

        // VPAID events carry the ad's tracking URLs; any that are null are stored as null values.
        map.put("cturl", advertisement.getClickTrackingUrl());
        map.put("eurl", advertisement.getErrorUrl());
        map.put("aiurl", advertisement.getAdInfoUrl());
        map.put("paurl", advertisement.getPauseUrl());
        map.put("plurl", advertisement.getPlayUrl());
        map.put("curl", advertisement.getCloseUrl());
        map.put("fqurl", advertisement.getFirstQuartileUrl());
        map.put("murl", advertisement.getMidpointUrl());
        map.put("surl", advertisement.getStartUrl());
        map.put("tqurl", advertisement.getThirdQuartileUrl());

        putAdInfo(map, advertisement);
    }

    private void putAdInfo(@NonNull Map<String, Serializable> map, @NonNull Advertisement ad)
    {
        // The ad's extra data holds its session id. The first event for an ad generates one and
        // stores it on the ad, so later events reuse it: an impression with no id stores a new
        // identifier, and the following click sends that same identifier.
        String sessionId = ad.getExtraData();
        if (sessionId == null)
        {
            sessionId = Utils.generateIdentifier();
            ad.setExtraData(sessionId);
        }

        sendEvent(map, sessionId);
    }

    private void sendEvent(@NonNull final Map<String, Serializable> map, @NonNull final String sessionId)
    {

        // The work runs on the pool, so the track methods return at once; the caller's map is then
        // changed on another thread and must not be reused after the call.
        ThreadPool.executeInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Common fields are added last and overwrite any keys of the same name that a
                    // track method set.
                    map.put("type", "sdk_analytics");
                    map.put("sdk_code_version", 30006);
                    map.put("session_id", sessionId);
                    // sdt is the time the worker runs, not the time the event happened; the lock
                    // guards the shared formatter.
                    synchronized (dateFormat)
                    {
                        map.put("sdt", dateFormat.format(new Date(System.currentTimeMillis())));
                    }

                    AdsAuthentication authentication = AdsAuthentication.getInstance(appContext);
                    map.put("app_id", String.valueOf(authentication.getClientId()));
                    map.put("mad_id", Device.getGoogleAdvertisingId(appContext));
                    map.put("ilm_id", Device.getAdOrDeviceId(appContext));

                    map.put("os", "android");
                    map.put("app_package_name", appContext.getPackageName());

                    // The event is keyed by the session id's hash code, so all events of one
                    // session share a key.
                    dataController.addEvent(sessionId.hashCode(), map);

                }
                catch (Throwable e)
                {
                    // Any failure, including one from the authentication or device id lookups,
                    // goes to uncaughtException, so the pool task never throws.
                    uncaughtException(Thread.currentThread(), e);
                }
            }
        });

    }

    /**
     * Also installed as the handler of the SQLite helper and the DataController; it only reports
     * the error as a critical ADS error.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        CriticalErrorManager.notifyError(logTag, throwable, AdsErrorCodes.Modules.ADS);

    }
}
