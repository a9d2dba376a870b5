/*
 * Buffers events in local Storage and uploads them as one serialized dump of the whole storage.
 * addEvent inserts on a background thread and starts an upload when insert returns false or the
 * caller forces one. While the interval is enabled, a CyclicReloader also starts an upload on each
 * tick. An upload runs dump → Processor → Requestor, and the uploadInProgress flag lets only one
 * run at a time. A successful upload cleans storage and a failed one trims it. The config's
 * enabled flag gates all of this, and storage is cleaned whenever the flag is seen off.
 */
package com.nornera.android.core.data.remote;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.util.SparseArray;

import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.NetworkAccessTools;
import com.nornera.android.core.config.CyclicReloader;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.config.Reloader;
import com.nornera.android.core.config.ReloaderListener;
import com.nornera.android.core.data.local.Storage;
import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DataController
        implements ReloaderListener
{
    private static final String logTag = Logger.makeTag(DataController.class);

    private Context context;
    private DataControllerConfig config;
    private Storage storage;
    private Processor processor;
    private Requestor<byte[]> requestor;
    private Thread.UncaughtExceptionHandler exceptionHandler;

    /**
     * Calls back onTimeToReload on each tick; it is started and finished only by
     * enableTransmissionsInterval.
     */
    private Reloader reloader;
    /**
     * Mirrors whether the reloader is running, so repeated enable or disable calls do not start or
     * finish it twice.
     */
    private boolean intervalEnabled;
    /**
     * Guards startUpload() so at most one dump is in flight; it is set back to false only by the
     * wrapping listener's callbacks.
     */
    private AtomicBoolean uploadInProgress;

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    protected DataController(Builder builder)
    {
        this.context = builder.context;
        this.config = builder.config;
        this.storage = builder.storage;
        this.processor = builder.processor;
        this.requestor = builder.requestor;
        this.exceptionHandler = builder.exceptionHandler;

        this.intervalEnabled = false;
        this.uploadInProgress = new AtomicBoolean(false);

        // The tick period comes from the config, and the name is the builder's id with
        // "DataController" appended, so each controller built with a different id gets its own
        // reloader.
        this.reloader = new CyclicReloader(builder.context,
                config.getTentativeTransmissionsInterval(),
                builder.controllerId + "DataController",
                this);
    }

    public void enableTransmissionsInterval(boolean enable)
    {
        // Enabling has no effect while the config is disabled, but disabling works regardless of
        // the config.
        if(!intervalEnabled && enable && config.isEnabled())
        {
            intervalEnabled = true;
            reloader.start();
        }
        else if(intervalEnabled && !enable)
        {
            intervalEnabled = false;
            reloader.finish();
        }

        // This runs on every call, whatever the argument, so any call while the config is disabled
        // empties the stored events.
        if(!config.isEnabled())
        {
            storage.clean();
        }
    }

    /**
     * A fire-and-forget add: no forced upload and no callback.
     */
    public void addEvent(final int type, final Map<String, Serializable> info)
    {
        addEvent(type, info, false, null);
    }

    public void addEvent(final int type,
                         final Map<String, Serializable> info,
                         final boolean forceUpload,
                         final RequestListener<byte[]> listener)
    {
        if(config.isEnabled())
        {
            ThreadPool.executeInBackground(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // A false result starts an upload of the whole dump. With forceUpload, an
                        // upload is requested even after a successful insert.
                        boolean hasStored = storage.insert(type, info);

                        if(!hasStored || forceUpload)
                        {
                            RequestListener<byte[]> uploadListener = new RequestListener<byte[]>()
                            {
                                @Override
                                public void onRequestFinished(byte[] result)
                                {
                                    // Success clears storage, and only then is the caller's
                                    // listener told, so it sees the cleaned state.
                                    storage.clean();

                                    if(listener != null)
                                    {
                                        listener.onRequestFinished(result);
                                    }
                                }

                                @Override
                                public void onRequestFailed(NorneRaException e)
                                {
                                    // On failure storage is trimmed rather than cleared, then the
                                    // caller's listener is told.
                                    storage.trim();

                                    if(listener != null)
                                    {
                                        listener.onRequestFailed(e);
                                    }
                                }
                            };

                            // If another upload is in progress this call is dropped; with
                            // forceUpload the caller's listener is told it failed.
                            if(!startUpload(uploadListener) && forceUpload && listener != null)
                            {
                                listener.onRequestFailed(new NorneRaException("Error: Another " +
                                        "upload is already in progress!"));
                            }
                        }
                    }
                    catch(Throwable throwable)
                    {
                        // The exception handler is called directly here; the Builder rejects a
                        // null handler.
                        exceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                    }

                    // Without forceUpload the listener gets onRequestFinished(null) once the
                    // insert step is done, even when an upload was started. With forceUpload it
                    // gets only the upload's result, or the "already in progress" failure.
                    if(!forceUpload && listener != null)
                    {
                        listener.onRequestFinished(null);
                    }
                }
            });
        }
    }

    /**
     * Used by the periodic reload; its boolean result is dropped, so a tick that finds an upload
     * running does nothing.
     */
    private void upload(final RequestListener<byte[]> listener)
    {
        startUpload(listener);
    }

    /**
     * Both callbacks forward first and then release the flag, so the caller's clean or trim runs
     * before the next upload can start. Returns false, and does nothing, while another upload is
     * in progress.
     */
    private boolean startUpload(final RequestListener<byte[]> listener)
    {
        // compareAndSet makes claiming the flag atomic, so two background threads cannot both
        // start a dump.
        if(uploadInProgress.compareAndSet(false, true))
        {
            RequestListener<byte[]> dataRequestListener = new RequestListener<byte[]>()
            {
                @Override
                public void onRequestFinished(byte[] result)
                {
                    listener.onRequestFinished(result);
                    uploadInProgress.set(false);
                }

                @Override
                public void onRequestFailed(NorneRaException error)
                {
                    listener.onRequestFailed(error);
                    uploadInProgress.set(false);
                }
            };

            sendStorageDump(dataRequestListener);
            return true;
        }
        return false;
    }

    /**
     * Every path calls the listener; a caught Throwable is reported and then passed to the
     * listener as a failure.
     */
    private void sendStorageDump(@NonNull final RequestListener<byte[]> listener)
    {
        ThreadPool.executeInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Nothing is read from storage without a network, so the caller's trim still
                    // runs on the failure path.
                    if(!NetworkAccessTools.isNetworkAvailable(context))
                    {
                        listener.onRequestFailed(new NorneRaException("Error: Please check " +
                                "internet connection!"));
                    }
                    else
                    {
                        SparseArray<StorageEntry> dump = storage.dump();

                        // An empty or null dump counts as success with a null result, so the
                        // caller cleans an already empty storage.
                        if(dump == null || dump.size() == 0)
                        {
                            listener.onRequestFinished(null);
                        }
                        else
                        {
                            SerializedData data = processor.process(dump);

                            if(data == null)
                            {
                                listener.onRequestFailed(new NorneRaException("Error: Could not " +
                                        "process storage dump data!"));
                            }
                            else if(data.getData().length > config.getLimitWWANSize() && !NetworkAccessTools.isConnectedViaWifi(context))
                            {
                                // Reached when the payload is larger than the config's WWAN limit
                                // and the device is not on Wi-Fi. For example, with a limit of
                                // 1000 bytes, a 1500-byte dump on mobile data fails here and the
                                // caller trims storage.
                                listener.onRequestFailed(new NorneRaException("Error: Data is too big" +
                                        " to be sent through mobile networks, try to connect to wifi!"));
                            }
                            else
                            {
                                // From here the requestor is responsible for calling the listener,
                                // which also releases the upload flag.
                                requestor.sendRequestWithData(data, config.getService(), listener);
                            }
                        }
                    }
                }
                catch(Throwable throwable)
                {
                    // Reported before the listener is told, so the handler sees the original
                    // throwable while the listener gets a generic error.
                    uncaughtException(Thread.currentThread(), throwable);
                    listener.onRequestFailed(new NorneRaException("Error: Could not send " +
                            "storage dump!"));
                }
            }
        });
    }

    /**
     * The periodic upload cleans storage when it succeeds and trims it when it fails, like an
     * upload from addEvent.
     */
    @Override
    public void onTimeToReload()
    {
        // A tick that arrives after disabling does nothing.
        if(intervalEnabled)
        {
            upload(new RequestListener<byte[]>()
            {
                @Override
                public void onRequestFinished(byte[] bytes)
                {
                    storage.clean();
                }

                @Override
                public void onRequestFailed(NorneRaException e)
                {
                    storage.trim();
                }
            });

            // The upload above is already queued. If the config has been turned off, the interval
            // is then stopped, and enableTransmissionsInterval also cleans storage.
            if(!config.isEnabled())
            {
                enableTransmissionsInterval(false);
            }
        }
    }

    /**
     * Unlike the direct call in addEvent, this checks the handler for null.
     */
    public void uncaughtException(Thread t, Throwable e)
    {
        if(exceptionHandler != null)
        {
            exceptionHandler.uncaughtException(t, e);
        }
    }

    @Override
    public void onError(Throwable throwable)
    {
        // Empty
    }

    /**
     * Collects the seven collaborators. The id is used only to name the reloader.
     */
    public static class Builder
    {
        private Context context;
        private DataControllerConfig config;
        private String controllerId;
        private Storage storage;
        private Processor processor;
        private Requestor<byte[]> requestor;
        private Thread.UncaughtExceptionHandler exceptionHandler;

        public Builder setContext(Context context)
        {
            this.context = context;
            return this;
        }

        public Builder setDataControllerConfig(DataControllerConfig config)
        {
            this.config = config;
            return this;
        }

        public Builder setId(String id)
        {
            this.controllerId = id;
            return this;
        }

        public Builder setStorage(Storage storage)
        {
            this.storage = storage;
            return this;
        }

        public Builder setProcessor(Processor processor)
        {
            this.processor = processor;
            return this;
        }

        public Builder setRequestor(Requestor<byte[]> requestor)
        {
            this.requestor = requestor;
            return this;
        }

        public Builder setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler)
        {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /**
         * Each field is passed to Validator.notNull before construction, so every setter must have
         * been called with a value.
         */
        public DataController build()
        {
            Validator.notNull(context, "Context");
            Validator.notNull(config, "Data Controller Config");
            Validator.notNull(controllerId, "Id");
            Validator.notNull(storage, "Storage");
            Validator.notNull(processor, "Processor");
            Validator.notNull(requestor, "Requestor");
            Validator.notNull(exceptionHandler, "Uncaught Exception Handler");

            return new DataController(this);
        }
    }
}
