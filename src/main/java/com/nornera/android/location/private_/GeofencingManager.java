/*
 * Coordinates geofence registration between listeners, the local GeofenceDatabase and
 * GoogleGeofencingManager. Most work runs as tasks on its own MessageHandler, so the two listener
 * lists are changed there in posting order. Listeners are tied to stored geofences by class name,
 * and service callbacks are routed by looking up each geofence id's stored class name and matching
 * it against registered listeners. Removal and status callbacks notify listeners before deleting
 * the rows, because that lookup needs them. It also serves as the uncaught-exception handler for
 * the database, forwarding errors to LocationRequest.
 */
package com.nornera.android.location.private_;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.location.GeofencingEvent;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.FactoryManager;
import com.nornera.android.core.util.MessageHandler;
import com.nornera.android.location.LocationComponent;
import com.nornera.android.location.LocationRequest;
import com.nornera.android.location.geofencing.GeofencingSupport;
import com.nornera.android.location.geofencing.GeofencingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GeofencingManager implements LocationComponent, GoogleGeofencingListener, Thread.UncaughtExceptionHandler
{

    private static final String TAG = Logger.makeTag( GeofencingManager.class );

    private MessageHandler handler;
    private LocationRequest location;
    private GeofenceDatabase database;
    private GoogleGeofencingManager geofenceService;
    /**
     * Active listeners. A paused listener usually stays in this list as well, since pauseListener
     * does not remove it.
     */
    private Collection<GeofenceListener> listeners;
    private Collection<GeofenceListener> pausedListeners;

    @VisibleForTesting
    GeofencingManager( LocationRequest location )
    {
        this.location = location;
        this.geofenceService = GoogleGeofencingManager.create( location );
        location.getServiceManager().register( this, geofenceService );
        this.database = GeofenceDatabase.getInstance( location.getContext(), this );
        this.handler = location.getThreadManager().createMessageHandler( this, "InLocoGeofencingThread", this );
        this.listeners = new ArrayList<GeofenceListener>();
        this.pausedListeners = new ArrayList<GeofenceListener>();
    }

    @Override
    public void start()
    {
        // The handler is started first so that posted tasks can run. The service connects only
        // when GeofencingSupport.isEnabled, whereas registerListener checks isAvailable.
        handler.start();
        if( GeofencingSupport.isEnabled( location.getContext() ) )
        {
            location.getServiceManager().connect( geofenceService );
        }
    }

    public void registerListener( @NonNull final Collection<Geofence> geofences, @NonNull final GeofenceListener listener )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Availability is checked when the task runs, not when registerListener is called.
                // Rows are stored under the listener's class name before the service call, so
                // later callbacks can find the owner; two instances of the same class therefore
                // share geofences.
                if( GeofencingSupport.isAvailable( location.getContext() ) )
                {
                    database.insertGeofences( geofences, listener.getClass().getName() );
                    listeners.add( listener );
                    geofenceService.addGeofences( geofences, GeofencingManager.this );
                }
                else
                {
                    // When geofencing is unavailable, the listener is told it was unregistered and
                    // the geofences are reported as removed with this reason, and are never stored
                    // or added.
                    listener.onListenerUnregistered( "GoogleGeofencingManager is not available." );
                    // onGeofencesRemoved posts a further task, so the removal notice runs after
                    // this task finishes.
                    onGeofencesRemoved( geofences, "GoogleGeofencingManager is not available." );
                }
            }
        } );
    }

    public void addListener( final GeofenceListener listener )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Adds without storing geofences, so the listener only gets callbacks for ids
                // already stored under its class name. Adding the same listener twice makes it
                // notified twice.
                listeners.add( listener );
            }
        } );
    }

    public void removeListener( final GeofenceListener listener )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Collection.remove drops one occurrence from each list; stored geofence rows are
                // kept.
                listeners.remove( listener );
                pausedListeners.remove( listener );
            }
        } );
    }

    public void pauseListener( final GeofenceListener listener )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // The listener stays in listeners too. While paused, onGeofenceEvent skips the
                // delivery of its own ids and sends it every triggered geofence instead.
                pausedListeners.add( listener );
            }
        } );
    }

    public void removeGeofences( final Collection<Geofence> geofences )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Only asks the service to remove the geofences; rows are deleted in the removal
                // callbacks below, not here.
                geofenceService.removeGeofences( geofences, GeofencingManager.this );
            }
        } );
    }

    public void restoreListener( final GeofenceListener listener )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Looks up this listener's stored geofences and registers them with the service
                // again.
                Collection<Geofence> geofences = database.getGeofencesByListener( listener.getClass().getName() );
                geofenceService.addGeofences( geofences, GeofencingManager.this );
            }
        } );
    }

    @Override
    public void stop()
    {
        // Runs before any task already queued. The lists are cleared and the handler is stopped on
        // the handler thread itself, while unregistering is handed to another thread from the
        // thread manager.
        handler.postAtFrontOfQueue( new Runnable()
        {
            @Override
            public void run()
            {
                listeners.clear();
                handler.stop();
                pausedListeners.clear();
                location.getThreadManager().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        location.getServiceManager().unregister( GeofencingManager.this );
                    }
                } );
            }
        } );
    }

    @Override
    public void pause() {}

    @Override
    public void resume()
    {
        // Runs on the caller's thread, not the handler thread, and re-adds every stored geofence,
        // whichever listener owns it.
        if( location.getServiceManager().isRegistered( this ) )
        {
            restoreGeofences();
        }
    }

    @Override
    public void onGeofenceEvent( final GeofencingEvent event )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                List<String> ids = GeofencingUtils.getRequestIds( event.getTriggeringGeofences() );
                // Maps each listener class name to its triggered ids: for example, ids a and b,
                // with a owned by class X, give {X: [a]}; b is dropped if it has no stored row.
                Map<String, Collection<String>> listeners = database.groupListenersByGeofence( ids );
                for( GeofenceListener listener : GeofencingManager.this.listeners )
                {
                    // Paused listeners are skipped here and served by the loop below.
                    if( !pausedListeners.contains( listener ) )
                    {
                        Collection<String> geofenceIds = listeners.get( listener.getClass().getName() );
                        if( geofenceIds != null )
                        {
                            GeofenceEvent geofenceEvent = new GeofenceEvent(
                                    event.getTriggeringLocation(),
                                    event.getGeofenceTransition(),
                                    database.getGeofencesByIds( geofenceIds )
                            );
                            listener.onGeofenceTriggered( geofenceEvent );
                        }
                    }
                }

                // Paused listeners receive every triggered geofence, not only their own
                GeofenceEvent geofenceEvent = new GeofenceEvent(
                        event.getTriggeringLocation(),
                        event.getGeofenceTransition(),
                        database.getGeofencesByIds( ids )
                );

                // A listener that is paused but was never added through addListener or
                // registerListener still gets these events.
                for( GeofenceListener listener : pausedListeners )
                {
                    listener.onGeofenceTriggered( geofenceEvent );
                }

            }
        } );
    }

    @Override
    public void onGeofencesRemoved( final Collection<Geofence> geofences, final String reason )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Listeners are told before the rows are deleted, because groupListenersByGeofence
                // reads the stored listener names.
                Collection<String> geofenceIds = GeofencingUtils.getGeofenceIds( geofences );
                Map<String, Collection<String>> removedListenerGeofences = database.groupListenersByGeofence( geofenceIds );
                for( GeofenceListener listener : listeners )
                {
                    if( removedListenerGeofences.containsKey( listener.getClass().getName() ) )
                    {
                        // Only active listeners are checked; a listener that is only in
                        // pausedListeners is not told.
                        listener.onListenerUnregistered( reason );
                    }
                }
                // Deletes every row for these ids, under any listener name.
                database.removeGeofences( geofences );
            }
        } );
    }

    @Override
    @VisibleForTesting
    public void onGeofencesRemoved( final Collection<Geofence> geofences )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                Collection<String> geofenceIds = GeofencingUtils.getGeofenceIds( geofences );
                Map<String, Collection<String>> removedListenerGeofences = database.groupListenersByGeofence( geofenceIds );
                for( GeofenceListener listener : listeners )
                {
                    // Each listener receives only the ids stored under its own class name.
                    Collection<String> removedGeofenceIds = removedListenerGeofences.get( listener.getClass().getName() );
                    if( removedGeofenceIds != null )
                    {
                        listener.onGeofencesRemoved( removedGeofenceIds );
                    }
                }
                database.removeGeofences( geofences );
            }
        } );
    }

    @Override
    @VisibleForTesting
    public void onGeofencesUpdated( final Collection<Geofence> geofences, final GeofenceStatus statusCode )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                Collection<String> geofenceIds = GeofencingUtils.getGeofenceIds( geofences );
                Map<String, Collection<String>> removedListenerGeofences = database.groupListenersByGeofence( geofenceIds );
                for( GeofenceListener listener : listeners )
                {
                    if( removedListenerGeofences.get( listener.getClass().getName() ) != null )
                    {
                        // The full collection and status are passed, not just this listener's
                        // geofences; the rows are then deleted, as in the removal callbacks.
                        listener.onGeofencesStatusChanged( geofences, statusCode );
                    }
                }
                database.removeGeofences( geofences );
            }
        } );
    }

    @VisibleForTesting
    void restoreGeofences()
    {
        Collection<Geofence> geofences = database.getAllGeofences();
        // Re-adds without consulting any listener; getAllGeofences gives an empty collection,
        // never null, when the table is empty or reading fails.
        geofenceService.addGeofences( geofences, this );
    }

    @Override
    public void uncaughtException( Thread thread, Throwable ex )
    {
        // Passes this component along with the thread and the error.
        location.handleUncaughtException( thread, ex, this );
    }

    public void onIntentReceived( final Intent intent )
    {
        handler.post( new Runnable()
        {
            @Override
            public void run()
            {
                // Only one action is acted on; any other action is ignored.
                switch( intent.getAction() )
                {
                    case "com.nornera.android.OA2HSMW8HPZXK5Q6RNIW":
                        geofenceService.handleGeofencingEvent( location.getContext(), intent, GeofencingManager.this );
                        break;
                    default:
                        break;
                }
            }
        } );
    }

    public static GeofencingManager create( LocationRequest location )
    {
        // When a FactoryManager factory is registered for this class, it builds the instance
        // instead of the constructor.
        LocationFactory factory = (LocationFactory) FactoryManager.getFactory(GeofencingManager.class);
        if (factory == null)
        {
            return new GeofencingManager(location);
        }
        else
        {
            return (GeofencingManager) factory.create(location);
        }
    }

}
