/*
 * Records critical errors reported by the library's modules as events in a SQLite-backed
 * DataController for later upload. notifyError logs the error on the caller's thread, then on a
 * background thread checks the reporting module and, in production with an existing singleton,
 * hands off to storeError. storeError runs on the thread pool and builds a flat map of error,
 * device and extra fields before adding it as an event. The singleton must exist, from init or
 * getInstance, before notifyError; otherwise the error is not stored and only the listener hears
 * of it. start schedules a delayed task that turns on the controller's periodic transmissions
 * while ERROR_UPLOAD is valid.
 */
package com.nornera.android.core.log;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.Environment;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.APIConstants;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.local.database.DatabaseStorage;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.JSONProcessor;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.SaltedDelayedTask;
import com.nornera.android.core.util.ThreadPool;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Central class for monitoring critical errors. When an error is detected, that is handled by this
 * class that stores it in a database for a future upload.
 */
public class CriticalErrorManager implements Thread.UncaughtExceptionHandler
{
    private final static String logTag = Logger.makeTag(CriticalErrorManager.class);
    /**
     * Shared formatter for the sent-at timestamp, ISO 8601 with milliseconds; SimpleDateFormat is
     * not thread safe, so every use locks on it.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    static
    {
        // Without this the literal 'Z' in the pattern would label local time as UTC.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Static, so one handler manager serves every DataRequestor built here, including managers
     * rebuilt after reset.
     */
    @AccessedByTests private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();
    /**
     * Holds the singleton; compareAndSet lets racing creators agree on one instance, and reset can
     * clear it.
     */
    @AccessedByTests private static AtomicReference<CriticalErrorManager> instance = new AtomicReference<>();

    /**
     * Delayed task from the latest start call, replaced on each start and cleared in reset.
     */
    @AccessedByTests private SaltedDelayedTask uploadTask;

    private Context context;
    @AccessedByTests private DataController dataController;

    /**
     * Caller-supplied pairs merged last into every error record, so they replace built-in fields
     * that use the same key.
     */
    private final Map<String, Serializable> extraParams;

    /**
     * Constructor that is responsible for preparing all the underlying classes of this class when
     * an object is created
     *
     * @param context Context for accessing resources
     */
    private CriticalErrorManager(@NonNull Context context, DataControllerConfig dataControllerConfig)
    {
        // Keeps the application context, so the long-lived singleton does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        extraParams = new HashMap<>();

        if (dataControllerConfig == null)
        {
            // A null config means defaults; either way the service is overwritten next, so a
            // caller's service setting is always replaced.
            dataControllerConfig = new DataControllerConfig();
        }

        dataControllerConfig.setService(APIConstants.criticalErrorM());

        LazyCloseSQLiteOpenHelper openHelper = new LazyCloseSQLiteOpenHelper(this.context, "NorneRaCriticalError", null, 1, this);
        DatabaseStorage storage = new DatabaseStorage(openHelper, dataControllerConfig.getMaxDatabaseRows(), dataControllerConfig.getMaxMemorySize());
        DataRequestor requestor = new DataRequestor(this.context, errorHandlerManager);
        JSONProcessor processor = new JSONProcessor();

        // Events added by storeError go through this controller; start's delayed task is what
        // enables its transmission interval.
        this.dataController = new DataController.Builder()
                .setContext(this.context)
                .setDataControllerConfig(dataControllerConfig)
                .setStorage(storage)
                .setProcessor(processor)
                .setRequestor(requestor)
                .setId("NorneRaCriticalErrorLogs")
                .setUncaughtExceptionHandler(this)
                .build();
    }

    @VisibleForTesting
    public static CriticalErrorManager getInstance(Context context)
    {
        // If two threads race, both may construct a manager, but compareAndSet keeps only the
        // first and re-reading instance returns that same winner to both.
        CriticalErrorManager tempInstance = instance.get();
        if (tempInstance == null)
        {
            instance.compareAndSet(null, new CriticalErrorManager(context, null));
            tempInstance = instance.get();
        }

        return tempInstance;
    }

    /**
     * The only path that applies a custom DataControllerConfig; if an instance already exists from
     * an earlier init or getInstance, the config is ignored.
     */
    public static void init(Context context, DataControllerConfig dataControllerConfig)
    {
        if (instance.get() == null)
        {
            instance.compareAndSet(null, new CriticalErrorManager(context, dataControllerConfig));
        }
    }

    /**
     * Synchronized together with reset, so swapping and clearing uploadTask cannot interleave.
     */
    public static synchronized void start(final Context context)
    {
        try
        {
            final CriticalErrorManager manager = getInstance(context);

            if (manager.uploadTask != null)
            {
                manager.uploadTask.invalidate();
            }

            manager.uploadTask = new SaltedDelayedTask()
            {
                @Override
                protected void runDelayed()
                {
                    try
                    {
                        // If ERROR_UPLOAD is invalid when the delay ends, no interval is enabled
                        // by this task.
                        if (Environment.CoreModulesManager.ERROR_UPLOAD.isValid())
                        {
                            manager.dataController.enableTransmissionsInterval(true);
                        }
                    }
                    catch (final Throwable ex)
                    {
                        /*
                         * This exception may be relevant. If a crash occurs after the
                         * isValid is invoked but before the CriticalErrorManager
                         * enables the transmissions interval the error won't be
                         * uploaded
                         */
                    }
                }

                @Override
                protected void onError(Throwable ex) { }
            };
            manager.uploadTask.start(logTag);
        }
        catch (Throwable ex)
        {
            // there is no point notifying this exception using the CriticalErrorManager
        }
    }

    /**
     * Creates the singleton with default config if needed; a repeated key replaces the earlier
     * value, which appears in every error built afterwards.
     */
    public static void addExtraParam(Context context, String key, Serializable value)
    {
        getInstance(context).extraParams.put(key, value);
    }

    @VisibleForTesting
    public static synchronized void reset()
    {
        CriticalErrorManager tempInstance = instance.get();
        if (tempInstance != null)
        {
            if (tempInstance.uploadTask != null)
            {
                tempInstance.uploadTask.invalidateOrWaitIfRunning();
                tempInstance.uploadTask = null;
            }
            instance.set(null);
        }
    }

    public static void notifyError(String tag, Throwable error, com.nornera.android.core.Module module)
    {
        // Uploads immediately and without a listener.
        notifyError(tag, error, module, true, null);
    }

    public static void notifyError(String tag, Throwable error, com.nornera.android.core.Module module, boolean uploadNow)
    {
        notifyError(tag, error, module, uploadNow, null);
    }

    /**
     * Every failure path is reported only to the listener, as a NorneRaException; with a null
     * listener, failures are silent.
     */
    public static void notifyError(final String tag, final Throwable error, final com.nornera.android.core.Module module, final boolean uploadNow, @Nullable final RequestListener<byte[]> listener)
    {
        // prints the error to the logcat and to the log file
        Logger.logCriticalError(tag, error);

        // send the error in background so we do not disturb the thread with the exception or any
        // IO activity
        ThreadPool.executeInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                // Only a module for which isValidAndInvalidate returns true is reported, and it is
                // then set invalid before anything else runs.
                if (module.isValidAndInvalidate())
                {
                    try
                    {
                        module.setInvalid();

                        // Reads the reference without creating an instance, since this method has
                        // no Context to build one with.
                        CriticalErrorManager manager = CriticalErrorManager.instance.get();

                        if (manager == null)
                        {
                            if (listener != null)
                            {
                                listener.onRequestFailed(new NorneRaException("CriticalErrorManager not initialized before trying to notify a error. The error won't be stored"));
                            }
                        }
                        else if (Environment.isProductionEnvironment())
                        {
                            manager.storeError(tag, error, module, uploadNow, listener);
                        }
                        else if (listener != null)
                        {
                            listener.onRequestFailed(new NorneRaException("Environment state may be Production."));
                        }
                    }
                    catch (Throwable e)
                    {
                        if (listener != null)
                        {
                            listener.onRequestFailed(new NorneRaException("Notify error has failed", e));
                        }
                    }

                }
                else
                {
                    if (listener != null)
                    {
                        listener.onRequestFailed(new NorneRaException("Invalid module"));
                    }
                }
            }
        });
    }

    /**
     * Stores the data in the database for a future report.
     *
     * @param tag   Custom tag to be used
     * @param error Error to be stored
     */
    private void storeError(final String tag, final Throwable error, final com.nornera.android.core.Module module, final boolean uploadNow, @Nullable final RequestListener<byte[]> listener)
    {
        ThreadPool.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (Environment.CoreModulesManager.ERROR_UPLOAD.isValid())
                    {
                        Map<String, Serializable> data = buildLogParams(tag, module, NorneRaException.getFormattedMessage(error), stackTraceToString(error));
                        // uploadNow and the listener are forwarded unchanged, so the listener's
                        // success callback comes from the controller.
                        dataController.addEvent(0, data, uploadNow, listener);
                    }
                    else
                    {
                        if (listener != null)
                        {
                            listener.onRequestFailed(new NorneRaException("Invalid ERROR_UPLOAD module"));
                        }
                    }
                }
                catch (Throwable e)
                {
                    if (listener != null)
                    {
                        listener.onRequestFailed(new NorneRaException("Critical Error insertion has failed", e));
                    }
                }
            }
        });

    }

    /**
     * Order matters: fixed fields, timestamp and error fields first, then device fields, then
     * extraParams, so any same-named key from the later groups wins.
     */
    private Map<String, Serializable> buildLogParams(String tag, com.nornera.android.core.Module module, String errorMessage, String stackTrace)
    {
        Map<String, Serializable> data = new HashMap<>();

        data.put(Fields.TYPE, Values.TYPE_CRITICAL_ERROR);
        data.put(Fields.APP_PACKAGE_NAME, context.getPackageName());
        data.put(Fields.CODE_VERSION, 30006);

        synchronized (dateFormat)
        {
            data.put(Fields.SENT_AT, dateFormat.format(new Date(System.currentTimeMillis())));
        }

        // Example: tag "Net Sync\tX" becomes "Net_Sync_X"; a null tag throws here and ends in
        // storeError's "Critical Error insertion has failed" callback.
        tag = tag.replace(' ', '_').replace('\t', '_'); // replace invalid chars of Log tags
        data.put(Fields.TAG, tag);

        data.put(Fields.ERROR_MESSAGE, errorMessage);
        data.put(Fields.STACK_TRACE, stackTrace);
        // Stored as the module's toString text.
        data.put(Fields.MODULE, String.valueOf(module));
        data.put(Fields.SENDER_NAME, Values.SENDER_NAME);

        addDeviceInfo(data);

        data.putAll(extraParams);

        return data;
    }

    /**
     * Adds fixed OS fields and three device identifiers read through Device with the application
     * context.
     */
    private void addDeviceInfo(Map<String, Serializable> data)
    {
        data.put(Fields.OS, Values.OS_VALUE);
        data.put(Fields.OS_VERSION, String.valueOf(Device.ANDROID_VERSION_CODE));
        data.put(Fields.MODEL, Device.MODEL);
        data.put(Fields.MANUFACTURER, Device.MANUFACTURER);
        data.put(Fields.MAD_ID, Device.getAdOrDeviceId(context));
        data.put(Fields.GOOGLE_AID, Device.getGoogleAdvertisingId(context));
        data.put(Fields.ILM_ID, Device.getDeviceId(context));
    }

    /**
     * Converts the stack trace of a Throwable to a string.
     *
     * @param throwable to be converted to a string.
     * @return the given throwable stack trace.
     */
    private static String stackTraceToString(Throwable throwable)
    {
        // Prints the full trace, cause chain included, into memory; storeError calls this after
        // getFormattedMessage, so a null error passes that step but throws here and reaches the
        // insertion-failed callback.
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        return writer.toString();
    }

    /*
     * Methods from the Thread.UncaughtExceptionHandler
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // invalidates the error upload module, nothing else is done with the error
        if (Environment.CoreModulesManager.ERROR_UPLOAD.isValidAndInvalidate())
        {
        }
    }

    /**
     * Like addExtraParam, this creates the singleton if needed; a key never added gives null.
     */
    public static Serializable getExtraParamValue(Context context, String key)
    {
        return getInstance(context).extraParams.get(key);
    }


    /**
     * Keys of the data that is sent by the CriticalErrorManager.
     */
    private static class Fields
    {
        private static final String TYPE = "type";
        private static final String APP_PACKAGE_NAME = "app_package_name";
        private static final String CODE_VERSION = "sdk_code_version";

        private static final String SENT_AT = "sdt";

        private static final String TAG = "tag";
        private static final String ERROR_MESSAGE = "error_msg";
        private static final String STACK_TRACE = "stacktrace";
        private static final String MODULE = "module";
        private static final String SENDER_NAME = "sender_name";

        private static final String OS = "os";
        private static final String OS_VERSION = "os_version";
        private static final String MODEL = "device_model";
        private static final String MANUFACTURER = "device_manufacturer";
        private static final String MAD_ID = "mad_id";
        private static final String GOOGLE_AID = "google_aid";
        private static final String ILM_ID = "ilm_id";
    }

    /**
     * Fixed values sent with every error log.
     */
    private static class Values
    {
        private static final String TYPE_CRITICAL_ERROR = "sdk_error_log";
        private static final String OS_VALUE = "android";
        private static final String SENDER_NAME = "Android-API";
    }
}
