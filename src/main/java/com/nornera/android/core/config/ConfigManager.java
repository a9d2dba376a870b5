/*
 * Drives periodic configuration fetching. start creates one CyclicReloader keyed by the handler's
 * unique name, and each tick runs a background task that asks the handler for request data, sends
 * it through DataRequestor to the endpoint and hands the response bytes back to the handler. A
 * wrapping listener applies the reload period carried by each received model before forwarding the
 * model to the caller's listener. The reloader field is the shared state: start does nothing while
 * one exists, so reset must run before start can schedule again.
 */
package com.nornera.android.core.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.data.remote.SerializedData;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.ThreadPool;

public class ConfigManager
{
    private static final String TAG = Logger.makeTag( ConfigManager.class );

    /**
     * Sends serialized request bodies; either built here from a context and error handler manager,
     * or supplied by the caller.
     */
    private DataRequestor dataRequestor;
    /**
     * Non-null from a successful start until reset; while set, further start calls do nothing.
     */
    private Reloader reloader;

    public ConfigManager( Context context, ErrorHandlerManager errorHandlerManager )
    {
        dataRequestor = new DataRequestor( context, errorHandlerManager );
    }

    public ConfigManager( DataRequestor dataRequestor )
    {
        this.dataRequestor = dataRequestor;
    }

    /**
     * Returns true only when this call created and started the reloader; false means one already
     * exists, and the endpoint, handler and listener passed here are ignored.
     */
    public boolean start( @NonNull final Context context, final @NonNull RestfulMethod endpoint,
                          final @NonNull ConfigHandler configHandler, final @NonNull RequestListener<ConfigurationModel> configListener )
    {
        boolean started = false;
        // Each received model sets the reload period that its server asked for ("su_time").
        final RequestListener<ConfigurationModel> listener = new RequestListener<ConfigurationModel>()
        {
            @Override
            public void onRequestFinished( ConfigurationModel model )
            {
                // Read once into a local so a reset between the null check and the call cannot
                // cause a null dereference.
                Reloader currentReloader = reloader;
                // A zero or negative interval leaves the current period in place; changeInterval
                // itself reschedules only when the value differs.
                if ( model != null && model.mSelfUpdateInterval > 0 && currentReloader != null )
                {
                    currentReloader.changeInterval( model.mSelfUpdateInterval );
                }
                if ( configListener != null )
                {
                    configListener.onRequestFinished( model );
                }
            }

            @Override
            public void onRequestFailed( NorneRaException e )
            {
                if ( configListener != null )
                {
                    configListener.onRequestFailed( e );
                }
            }
        };

        if ( reloader == null )
        {
            // The first period is one day; the handler's unique name keys the persisted
            // last-reload time, so different handlers keep separate schedules.
            reloader = new CyclicReloader( context, ConfigurationModel.DEFAULT_SELF_UPDATE_TIME, configHandler.getUniqueName(), new ReloaderListener()
            {
                @Override
                public void onTimeToReload()
                {
                    // Building and sending the request run as a separate background task rather
                    // than inside the scheduled tick.
                    ThreadPool.executeInBackground( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // May be null, per the handler contract: then there is nothing to send.
                            SerializedData serializedData = configHandler.generateRequestData( context, listener );
                            if ( serializedData == null )
                            {
                                return;
                            }
                            dataRequestor.sendRequestWithData( serializedData, endpoint, new RequestListener<byte[]>()
                            {
                                @Override
                                public void onRequestFinished( @Nullable byte[] dataBytes )
                                {
                                    onDataReceived( dataBytes );
                                }

                                public void onDataReceived( @Nullable byte[] receivedData )
                                {
                                    // The handler gets the wrapping listener, so a model it
                                    // reports also updates the reload period.
                                    configHandler.processReceivedData( context, receivedData, listener );
                                }

                                @Override
                                public void onRequestFailed( @Nullable NorneRaException e )
                                {
                                    if ( listener != null )
                                    {
                                        listener.onRequestFailed( e );
                                    }
                                }
                            } );
                        }
                    } );
                }

                @Override
                public void onError( @NonNull Throwable exception )
                {
                    // Exceptions thrown during a tick, or a rejected schedule, reach the handler,
                    // which decides how to notify the listener.
                    configHandler.onError( exception, listener );
                }
            } );
            reloader.start();
            started = true;
        }

        return started;
    }

    /**
     * Cancels the schedule, interrupting a tick in progress, and drops the reloader so the next
     * start builds a fresh one with the default period.
     */
    public void reset()
    {
        if ( reloader != null )
        {
            reloader.finish();
            reloader = null;
        }
    }
}
