/*
 * Buffers inserted events in memory, grouped by event id, and writes them as rows of an SQLite
 * events table once the number of distinct ids reaches memoryMaxSize or when dump runs. trim
 * deletes the oldest rows beyond databaseMaxRows, clean empties both the table and the buffer, and
 * dump flushes and then reads every row back into a new grouping. It registers itself as the
 * helper's database listener to create the table and to drop and recreate it on any version
 * change. All public methods are synchronized on the instance, and most failures go to the
 * helper's onUnexpectedError rather than to the caller.
 */
package com.nornera.android.core.data.local.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.SparseArray;

import com.nornera.android.core.communication.util.BinaryUtils;
import com.nornera.android.core.data.local.Storage;
import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.log.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

public class DatabaseStorage implements Storage, SQLiteDatabaseListener
{
    private static final String TAG = Logger.makeTag( DatabaseStorage.class );

    /**
     * Opened and closed around each individual database operation.
     */
    private LazyCloseSQLiteOpenHelper databaseHelper;

    /**
     * Entries stored in memory. These entries will be flushed to database when the
     * memory limit is reached.
     */
    @VisibleForTesting
    SparseArray<StorageEntry> entries;

    /**
     * Maximum amount of allowed entries
     */
    private int databaseMaxRows;

    /**
     * Maximum amount of allowed different entries
     */
    private int memoryMaxSize;

    public DatabaseStorage( @NonNull LazyCloseSQLiteOpenHelper lazyCloseSQLiteOpenHelper,
                            int maxRows, int memoryMaxSize )
    {
        this.databaseHelper = lazyCloseSQLiteOpenHelper;
        this.databaseHelper.setDatabaseListener( this );
        this.entries = new SparseArray<>();
        this.databaseMaxRows = maxRows;
        this.memoryMaxSize = memoryMaxSize;
    }

    @Override
    public synchronized boolean insert( int eventId, @NonNull Map<String, Serializable> eventValues )
    {
        // Values under the same id accumulate in one StorageEntry, each stamped with the current
        // wall-clock time.
        StorageEntry entry = entries.get( eventId );
        if ( entry == null )
        {
            entry = new StorageEntry();
            entries.put( eventId, entry );
        }

        entry.add( System.currentTimeMillis(), eventValues );

        // The threshold counts distinct ids, not values: with memoryMaxSize 10 the tenth new id
        // triggers a flush, while repeated inserts under one id do not, as long as the limit is
        // above one.
        if ( isMemoryFull() )
        {
            flushMemoryToDatabase();
        }

        // Always true; a row that fails during the flush is reported to the helper, not to the
        // caller.
        return true;
    }

    @Override
    public synchronized void trim()
    {
        try
        {
            // Checks whether the maxRows was reached
            SQLiteDatabaseWrapper database = databaseHelper.openDatabase();
            if ( database != null )
            {
                // Counts only rows already in the table; values still buffered in memory are not
                // included.
                long entries = database.queryNumEntries( "events" );
                if ( entries > databaseMaxRows )
                {
                    // Example: 650 rows with a limit of 500 gives 150, so the 150 oldest rows by
                    // timestamp are deleted.
                    long limit = entries - databaseMaxRows;
                    String trimQuery = buildTrimQuery( limit );
                    database.execSQL( trimQuery );
                }

                databaseHelper.closeDatabase();
            }
        }
        catch ( Throwable throwable )
        {
            databaseHelper.onUnexpectedError( throwable );
        }
    }

    @Override
    public synchronized void clean()
    {
        try
        {
            // Cleans the database table
            clearDatabase();

            // Clears memory
            clearMemory();
        }
        catch ( Throwable throwable )
        {
            databaseHelper.onUnexpectedError( throwable );
        }
    }

    @Nullable
    @Override
    public synchronized SparseArray<StorageEntry> dump()
    {
        SparseArray<StorageEntry> dump = null;
        Cursor cursor = null;
        try
        {
            dump = new SparseArray<>();

            // Flushes the entries stored in memory
            flushMemoryToDatabase();

            // Query all rows from the database
            cursor = queryAllRows();

            if ( cursor != null )
            {
                int eventIdColumn = cursor.getColumnIndex( "event_id" );
                int timeStampColumn = cursor.getColumnIndex( "timestamp" );
                int valuesColumn = cursor.getColumnIndex( "event_values" );

                while ( cursor.moveToNext() )
                {
                    int eventId = cursor.getInt( eventIdColumn );
                    long timeStamp = cursor.getLong( timeStampColumn );
                    byte[] values_byte = cursor.getBlob( valuesColumn );
                    // Each blob is the map serialized by buildContentValues.
                    Map<String, Serializable> values = ( Map<String, Serializable> ) BinaryUtils.fromByteArray( values_byte );

                    StorageEntry entry = dump.get( eventId );
                    if ( entry == null )
                    {
                        entry = new StorageEntry();
                        dump.put( eventId, entry );
                    }
                    entry.add( timeStamp, values );
                }
            }
        }
        catch ( Throwable throwable )
        {
            databaseHelper.onUnexpectedError( throwable );
            // Any failure yields null rather than a partial result.
            dump = null;
        }
        finally
        {
            if ( cursor != null )
            {
                cursor.close();
            }
        }

        return dump;
    }

    @Override
    public synchronized void onCreate( SQLiteDatabaseWrapper databaseWrapper )
    {
        try
        {
            // The autoincrement _id is what the trim subquery selects rows by.
            databaseWrapper.execSQL( "CREATE TABLE events(_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, event_id INTEGER NOT NULL, event_values BLOB); " );
        }
        catch ( Throwable throwable )
        {
            databaseHelper.onUnexpectedError( throwable );
        }
    }

    @Override
    public synchronized void onUpgrade( SQLiteDatabaseWrapper databaseWrapper, int oldVersion, int newVersion )
    {
        // Any version change drops the table, so stored events do not survive an upgrade or
        // downgrade.
        recreateTable( databaseWrapper );
    }

    @Override
    public synchronized void onDowngrade( SQLiteDatabaseWrapper databaseWrapper, int oldVersion, int newVersion )
    {
        recreateTable( databaseWrapper );
    }

    private void recreateTable( SQLiteDatabaseWrapper databaseWrapper )
    {
        try
        {
            // Delete the existing table
            databaseWrapper.execSQL( "DROP TABLE IF EXISTS events" );

            // Create a new table
            onCreate( databaseWrapper );
        }
        catch ( Throwable throwable )
        {
            databaseHelper.onUnexpectedError( throwable );
        }
    }

    private void flushMemoryToDatabase()
    {
        // Iterates a clone, then clears the live buffer whether or not each row was written.
        SparseArray<StorageEntry> entriesCopy = entries.clone();

        for ( int i = 0; i < entriesCopy.size(); i++ )
        {
            int key = entriesCopy.keyAt( i );
            StorageEntry entry = entriesCopy.get( key );

            flushEntry( key, entry );
        }

        clearMemory();
    }

    private void clearMemory()
    {
        entries.clear();
    }

    private void clearDatabase()
    {
        // closeDatabase runs even when openDatabase returned null.
        SQLiteDatabaseWrapper database = databaseHelper.openDatabase();
        if ( database != null )
        {
            database.deleteAll( "events" );
        }
        databaseHelper.closeDatabase();
    }

    private void flushEntry( int eventId, @NonNull StorageEntry entry )
    {
        for ( Map<String, Serializable> values : entry.getValuesList() )
        {
            // The row keeps the timestamp the entry holds for this value map, not the flush time.
            long timestamp = entry.getTimestampFromValues( values );
            insertRow( eventId, values, timestamp );
        }
    }

    private void insertRow( int eventId, Map<String, Serializable> entryValues, long timeStamp )
    {
        try
        {
            // Opens and closes once per row; an error on one row is reported here and flushEntry
            // moves on to the next.
            SQLiteDatabaseWrapper database = databaseHelper.openDatabase();
            if ( database != null )
            {
                ContentValues values = buildContentValues( eventId, entryValues, timeStamp );
                database.insert( "events", values );
                databaseHelper.closeDatabase();
            }
        }
        catch ( Throwable throwable )
        {
            databaseHelper.onUnexpectedError( throwable );
        }
    }

    /**
     * Example: limit 150 gives DELETE FROM events WHERE _id IN (SELECT _id FROM events ORDER BY
     * timestamp ASC LIMIT 150);
     */
    @VisibleForTesting( otherwise = VisibleForTesting.PRIVATE )
    String buildTrimQuery( long limit )
    {
        // Query that gets the row ids of the oldest rows that should be removed
        String whereQuery = "SELECT _id FROM events ORDER BY timestamp ASC LIMIT " + limit;

        // Deletes all the rows whose ids are included in the subquery
        String query = "DELETE FROM events WHERE _id IN (" + whereQuery + ");";

        return query;
    }

    private Cursor queryAllRows()
    {
        Cursor cursor;
        SQLiteDatabaseWrapper database = databaseHelper.openDatabase();
        if ( database == null )
        {
            cursor = null;
        }
        else
        {
            // The database is closed as soon as the query returns, before dump reads the cursor.
            cursor = database.queryAll( "events" );
            databaseHelper.closeDatabase();
        }
        return cursor;
    }

    private boolean isMemoryFull()
    {
        return entries.size() >= memoryMaxSize;
    }

    private ContentValues buildContentValues( int eventId, Map<String, Serializable> values, long timeStamp )
            throws IOException
    {
        ContentValues entryValues = new ContentValues();
        // Column names must match the CREATE TABLE in onCreate and the column lookups in dump.
        entryValues.put( "event_id", eventId );
        entryValues.put( "timestamp", timeStamp );
        // Every map value is serialized through BinaryUtils; an IOException from it reaches
        // insertRow's catch.
        entryValues.put( "event_values", BinaryUtils.toByteArray( values ) );
        return entryValues;
    }
}
