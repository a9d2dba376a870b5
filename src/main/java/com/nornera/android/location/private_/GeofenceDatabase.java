/*
 * Stores geofences in a local SQLite table, one row per geofence plus the name of the listener
 * that registered it, and reads them back by listener, by id or all at once. Each operation opens
 * the database through the lazily closing helper, does its work and calls closeDatabase in a
 * finally block, so no connection is held between calls. Any Throwable is handed to
 * helper.onUnexpectedError instead of propagating, which is why the read methods fall back to an
 * empty collection or null. Instances come from getInstance so a FactoryManager factory can supply
 * a replacement.
 */
package com.nornera.android.location.private_;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.data.local.database.LazyCloseSQLiteOpenHelper;
import com.nornera.android.core.data.local.database.SQLiteDatabaseListener;
import com.nornera.android.core.data.local.database.SQLiteDatabaseWrapper;
import com.nornera.android.core.util.Factories;
import com.nornera.android.core.util.FactoryManager;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.geofencing.GeofencingUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GeofenceDatabase implements SQLiteDatabaseListener
{

    /**
     * Opens and closes the connection, and receives through onUnexpectedError every Throwable
     * caught in this class.
     */
    @VisibleForTesting
    LazyCloseSQLiteOpenHelper helper;

    @VisibleForTesting
    GeofenceDatabase( Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler )
    {
        this(context, "nornera_byyuif", 1, uncaughtExceptionHandler);
    }

    @VisibleForTesting
    GeofenceDatabase( Context context, String dbName, int version, Thread.UncaughtExceptionHandler uncaughtExceptionHandler )
    {
        helper = new LazyCloseSQLiteOpenHelper(context, dbName, null, version, uncaughtExceptionHandler);
        // Registers this object so the helper calls onCreate, onUpgrade and onDowngrade on it.
        helper.setDatabaseListener(this);
    }

    @Override
    public void onCreate( SQLiteDatabaseWrapper db )
    {
        try
        {
            // geofence_id has no uniqueness constraint, so the same id can be stored in several
            // rows, by the same listener or by different ones.
            db.execSQL("CREATE TABLE inloco_geofences(_id INTEGER PRIMARY KEY AUTOINCREMENT, geofence_id TEXT, latitude REAL, longitude REAL, radius REAL, expiration_date INTEGER, transition_types INTEGER, initial_trigger INTEGER, monitored_transition INTEGER, loitering_delay INTEGER, resp_delay INTEGER,listener_name TEXT);");
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError(e);
        }
    }

    @Override
    public void onUpgrade( SQLiteDatabaseWrapper db, int oldVersion, int newVersion )
    {
        try
        {
            // Version changes are handled by dropping the table, so every stored geofence and its
            // listener name is lost; onDowngrade below does the same.
            db.execSQL("DROP TABLE IF EXISTS inloco_geofences");
            onCreate(db);
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError(e);
        }
    }

    @Override
    public void onDowngrade( SQLiteDatabaseWrapper db, int oldVersion, int newVersion )
    {
        try
        {
            db.execSQL("DROP TABLE IF EXISTS inloco_geofences");
            onCreate(db);
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError(e);
        }
    }

    public void insertGeofences( Collection<Geofence> geofences, String listenerName )
    {
        try
        {
            SQLiteDatabaseWrapper db = openDatabase();
            try
            {
                // setTransactionSuccessful is reached only after the last insert, so if one insert
                // throws part way, the transaction is still unmarked when it ends.
                db.beginTransaction();
                try
                {
                    for( Geofence geofence : geofences )
                    {
                        ContentValues contentValues = toContentValues( geofence );
                        // The caller's listener name is stamped on each row; it is not part of the
                        // Geofence, and readGeofences never reads it back.
                        contentValues.put( "listener_name", listenerName );
                        db.insert( "inloco_geofences", contentValues );
                    }
                    db.setTransactionSuccessful();
                }
                finally
                {
                    // If an insert throws, the transaction is still ended and the error goes to
                    // the handler.
                    db.endTransaction();
                }
            }
            finally
            {
                helper.closeDatabase();
            }
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError( e );
        }
    }

    protected void removeGeofences( Collection<Geofence> geofences )
    {
        try
        {
            SQLiteDatabaseWrapper db = openDatabase();
            try
            {
                db.beginTransaction();
                try
                {
                    // Deletes by id alone, so rows for the same id stored under other listener
                    // names go too. Ids are escaped and quoted: for example a and b'c give IN
                    // ('a', 'b''c').
                    db.execSQL( String.format("DELETE FROM %s WHERE %s IN ('%s');", "inloco_geofences", "geofence_id",
                                              TextUtils.join("', '", escape(GeofencingUtils.getGeofenceIds(geofences)))) );
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                }
            }
            finally
            {
                helper.closeDatabase();
            }
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError( e );
        }
    }

    @NonNull
    Collection<Geofence> getAllGeofences()
    {
        // Stays null if opening or reading throws; the fallback below turns that into an empty
        // list, so the @NonNull promise holds even on failure.
        Collection<Geofence> geofences = null;
        Cursor cursor = null;

        try
        {
            SQLiteDatabaseWrapper db = openDatabase();
            cursor = db.queryAll( "inloco_geofences" );
            geofences = readGeofences( cursor );
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError( e );
        }
        finally
        {
            if( cursor != null )
            {
                cursor.close();
            }
            // Runs after the cursor is closed, on both success and failure.
            helper.closeDatabase();
        }
        if ( geofences == null )
        {
            geofences = new ArrayList<Geofence>();
        }
        return geofences;
    }

    @VisibleForTesting
    protected Map<String, Collection<String>> groupListenersByGeofence( Collection<String> geofenceIds )
    {
        Map<String, Collection<String>> listeners = new HashMap<String, Collection<String>>();
        // Makes one getListenerName query per id; ids with no stored row or a null listener name
        // are dropped silently. Example: ids a, b, c, where a and c belong to listener L and b is
        // unknown, give {L: [a, c]}. A repeated id is added twice.
        for( String geofenceId : geofenceIds )
        {
            String listenerName = getListenerName(geofenceId);
            if ( listenerName != null )
            {
                if( !listeners.containsKey(listenerName) )
                {
                    listeners.put(listenerName, new ArrayList<String>());
                }
                listeners.get(listenerName).add(geofenceId);
            }
        }
        return listeners;
    }

    public String getListenerName( String geofenceId )
    {
        String listener = null;
        Cursor cursor = null;
        try
        {
            SQLiteDatabaseWrapper db = openDatabase();
            cursor = db.rawQuery(
                    String.format( "SELECT * FROM %s WHERE %s IN ('%s');", "inloco_geofences", "geofence_id",
                            TextUtils.join( "', '", escape( Collections.singletonList( geofenceId ) ) ) ) );
            // Only the first matching row counts, so when one id was stored under several listener
            // names, the others are ignored. Returns null when nothing matches or the query fails.
            if( cursor.moveToFirst() )
            {
                listener = cursor.getString( cursor.getColumnIndex( "listener_name" ) );
            }
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError( e );
        }
        finally
        {
            if( cursor != null )
            {
                cursor.close();
            }
            helper.closeDatabase();
        }
        return listener;

    }

    public Collection<Geofence> getGeofencesByListener( String listenerName )
    {
        // Wrapping the single name in a list lets it reuse the IN query.
        return queryGeofences( "listener_name", Collections.singletonList( listenerName ) );
    }

    public Collection<Geofence> getGeofencesByIds( Collection<String> geofenceInLocoIds )
    {
        return queryGeofences( "geofence_id", geofenceInLocoIds );
    }

    private Collection<Geofence> queryGeofences( String column, Collection<?> values )
    {
        Collection<Geofence> geofences = null;
        Cursor cursor = null;

        try
        {
            SQLiteDatabaseWrapper db = openDatabase();
            // The column name goes into the SQL unescaped, so only fixed column names such as
            // those passed by the two callers belong here; the values are escaped.
            cursor = db.rawQuery( String.format( "SELECT * FROM %s WHERE %s IN ('%s');", "inloco_geofences", column,
                    TextUtils.join( "', '", escape( values ) ) ) );
            // moveToFirst here only decides between reading rows and the empty fallback;
            // readGeofences positions the cursor again itself.
            if( cursor.moveToFirst() )
            {
                geofences = readGeofences( cursor );
            }
        }
        catch( Throwable e )
        {
            helper.onUnexpectedError( e );
        }
        finally
        {
            if( cursor != null )
            {
                cursor.close();
            }
            helper.closeDatabase();
        }
        if ( geofences == null )
        {
            geofences = new ArrayList<Geofence>();
        }
        return geofences;
    }

    // Doubles single quotes so a value cannot break out of the quoted IN list
    private static Collection<String> escape( Collection<?> values )
    {
        // String.valueOf turns a null element into the text null, so it is matched as that literal
        // string.
        Collection<String> escaped = new ArrayList<String>();
        for( Object value : values )
        {
            escaped.add( String.valueOf( value ).replace( "'", "''" ) );
        }
        return escaped;
    }

    @VisibleForTesting
    protected SQLiteDatabaseWrapper openDatabase()
    {
        SQLiteDatabaseWrapper db = helper.openDatabase();
        // The assert only runs when assertions are enabled; Validator.notNull then checks the
        // underlying database handle before it is used.
        assert db != null;
        Validator.notNull( db.getDatabase(), "InLocoGeofence Database" );
        return db;
    }

    private static Collection<Geofence> readGeofences( Cursor cursor )
    {
        Collection<Geofence> geofences = new ArrayList<Geofence>();
        if( cursor.moveToFirst() )
        {
            // Column indexes are looked up once before the loop. listener_name is not read, so the
            // built Geofence carries no owner.
            int idColumn = cursor.getColumnIndex( "geofence_id" );
            int latitudeColumn = cursor.getColumnIndex( "latitude" );
            int longitudeColumn = cursor.getColumnIndex( "longitude" );
            int radiusColumn = cursor.getColumnIndex( "radius" );
            int expirationColumn = cursor.getColumnIndex( "expiration_date" );
            int transitionColumn = cursor.getColumnIndex( "transition_types" );
            int initialTriggerColumn = cursor.getColumnIndex( "initial_trigger" );
            int monitoredTransitionColumn = cursor.getColumnIndex( "monitored_transition" );
            int loiteringDelayColumn = cursor.getColumnIndex( "loitering_delay" );
            int responsivenessColumn = cursor.getColumnIndex( "resp_delay" );
            do
            {
                Geofence.Builder geofenceBuilder = Geofence.builder();
                geofenceBuilder.setRequestId( cursor.getString( idColumn ) );
                geofenceBuilder.setLatitude( cursor.getDouble( latitudeColumn ) );
                geofenceBuilder.setLongitude( cursor.getDouble( longitudeColumn ) );
                geofenceBuilder.setRadius( cursor.getDouble( radiusColumn ) );
                // expiration_date holds what toContentValues wrote from getExpirationDuration, so
                // the value goes back in as a duration unchanged.
                geofenceBuilder.setExpirationDuration( cursor.getLong( expirationColumn ) );
                geofenceBuilder.setTransitionTypes( cursor.getInt( transitionColumn ) );
                geofenceBuilder.setInitialTrigger( cursor.getInt( initialTriggerColumn ) );
                // The monitored_transition column carries the dwell time; this pairing must stay
                // in step with toContentValues.
                geofenceBuilder.setDwellTime( cursor.getInt( monitoredTransitionColumn ) );
                geofenceBuilder.setLoiteringDelay( cursor.getInt( loiteringDelayColumn ) );
                geofenceBuilder.setNotificationResponsiveness( cursor.getInt( responsivenessColumn ) );
                geofences.add( geofenceBuilder.build() );
            }
            while( cursor.moveToNext() );
        }
        return geofences;
    }

    @VisibleForTesting
    static ContentValues toContentValues( Geofence geofence )
    {
        ContentValues contentValues = new ContentValues();
        // Column names here must match those read in readGeofences; listener_name is left for the
        // caller to add.
        contentValues.put( "geofence_id", geofence.getRequestId() );
        contentValues.put( "latitude", geofence.getLatitude() );
        contentValues.put( "longitude", geofence.getLongitude() );
        contentValues.put( "radius", geofence.getRadius() );
        contentValues.put( "expiration_date", geofence.getExpirationDuration() );
        contentValues.put( "transition_types", geofence.getTransitionTypes() );
        contentValues.put( "initial_trigger", geofence.getInitialTrigger() );
        contentValues.put( "monitored_transition", geofence.getDwellTime() );
        contentValues.put( "loitering_delay", geofence.getLoiteringDelay() );
        contentValues.put( "resp_delay", geofence.getNotificationResponsiveness() );
        return contentValues;
    }

    public static GeofenceDatabase getInstance( Context context, Thread.UncaughtExceptionHandler handler )
    {
        // A factory registered with FactoryManager for this class replaces the default
        // construction; otherwise the default database name and version are used.
        Factories.ContextAndHandlerConstructor factory = (Factories.ContextAndHandlerConstructor) FactoryManager.getFactory(GeofenceDatabase.class);
        if (factory == null)
        {
            return new GeofenceDatabase(context, handler);
        }
        else
        {
            return (GeofenceDatabase) factory.newInstance(context, handler);
        }
    }
}
