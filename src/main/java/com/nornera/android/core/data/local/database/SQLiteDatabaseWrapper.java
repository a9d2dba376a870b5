/*
 * Extends SQLiteOpenHelper and keeps the last SQLiteDatabase it was handed, exposing query,
 * insert, update, delete, transaction and raw-SQL calls that run against it. openDatabase must be
 * called first: until a database is held, most calls do nothing and return null or -1. The create,
 * upgrade and downgrade callbacks store the database they receive and then pass this wrapper to
 * the registered SQLiteDatabaseListener, which owns the schema. closeDatabase closes the database
 * but keeps the reference, so isOpen is how a caller tells a closed database from none.
 */
package com.nornera.android.core.data.local.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDatabaseWrapper extends SQLiteOpenHelper
{
    /**
     * Set by openDatabase or by a lifecycle callback, and still set after closeDatabase.
     */
    private SQLiteDatabase database;
    /**
     * Receives schema callbacks; when null, creation and version changes run no schema statements.
     */
    private SQLiteDatabaseListener databaseListener;

    SQLiteDatabaseWrapper( Context context, String name, SQLiteDatabase.CursorFactory factory, int version )
    {
        super( context, name, factory, version );
    }

    void setDatabaseListener( SQLiteDatabaseListener databaseListener )
    {
        this.databaseListener = databaseListener;
    }

    public SQLiteDatabaseWrapper openDatabase()
    {
        // getWritableDatabase may create or migrate the database, firing the callbacks below
        // before it returns; returning this lets callers chain the next operation.
        this.database = getWritableDatabase();
        return this;
    }

    public SQLiteDatabase getDatabase()
    {
        return database;
    }

    /**
     * SQL native queries
     */
    public Cursor rawQuery( String rawQuery )
    {
        // Null arguments mean the SQL must contain no placeholders.
        return rawQueryWithArgs( rawQuery, null );
    }

    Cursor rawQueryWithArgs( String rawQuery, String[] selectArgs )
    {
        Cursor cursor = null;
        if ( database != null )
        {
            cursor = database.rawQuery( rawQuery, selectArgs );
        }
        return cursor;
    }

    /**
     * SQLite queries
     */

    public Cursor queryAll( String tableName )
    {
        // All columns and all rows, with no ordering or limit.
        return query( tableName, null, null, null, null, null, null, null );
    }

    public Cursor query( String tableName, String[] columns, String selection,
                         String[] selectionArgs, String groupBy, String having, String orderBy, String limit )
    {
        Cursor cursor = null;
        if ( database != null )
        {
            cursor = database.query( tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit );
        }
        return cursor;
    }

    public Cursor query( String tableName, String[] columns, String selection,
                         String[] selectionArgs, String groupBy, String having, String orderBy )
    {
        return query( tableName, columns, selection, selectionArgs, groupBy, having, orderBy, null );
    }

    public int delete( String tableName, String whereClause, String[] whereArgs )
    {
        // -1 means no database was held; 0 would mean nothing matched.
        int affectedRows = -1;
        if ( database != null )
        {
            affectedRows = database.delete( tableName, whereClause, whereArgs );
        }
        return affectedRows;
    }

    public int deleteAll( String tableName )
    {
        // A null where clause makes SQLiteDatabase.delete remove every row.
        return delete( tableName, null, null );
    }

    /**
     * SQLite data manipulation queries
     */

    public void beginTransaction()
    {
        if ( database != null )
        {
            database.beginTransaction();
        }
    }

    public void setTransactionSuccessful()
    {
        if ( database != null )
        {
            database.setTransactionSuccessful();
        }
    }

    public void endTransaction()
    {
        if ( database != null )
        {
            database.endTransaction();
        }
    }

    public long insert( String tableName, ContentValues newTableValues )
    {
        // Holds the new row id from SQLiteDatabase.insert, or -1 when the insert failed or no
        // database was held.
        long insertedRows = -1;
        if ( database != null )
        {
            insertedRows = database.insert( tableName, null, newTableValues );
        }
        return insertedRows;
    }

    public void execSQL( String sqlQuery )
    {
        if ( database != null )
        {
            database.execSQL( sqlQuery );
        }
    }

    public boolean isOpen()
    {
        // Tells a closed but still referenced database apart from an open one.
        return database != null && database.isOpen();
    }

    public void closeDatabase()
    {
        if ( database != null )
        {
            // The reference is kept, so later calls reach a closed database until openDatabase
            // runs again.
            database.close();
        }
    }

    public long queryNumEntries( String tableName )
    {
        return DatabaseUtils.queryNumEntries( database, tableName );
    }

    public int update( String tableName, ContentValues newValues, String selection, String[] selectionArgs )
    {
        int affectedRows = -1;
        if ( database != null )
        {
            affectedRows = database.update( tableName, newValues, selection, selectionArgs );
        }
        return affectedRows;
    }

    /**
     * Database callbacks
     */

    @Override
    public void onCreate( SQLiteDatabase db )
    {
        // Storing db first lets the listener's execSQL calls, made through this wrapper, reach the
        // database being created.
        this.database = db;
        if ( databaseListener != null )
        {
            databaseListener.onCreate( this );
        }
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        // Same reason as in onCreate: the listener's statements run through this wrapper against
        // db.
        this.database = db;
        if ( databaseListener != null )
        {
            databaseListener.onUpgrade( this, oldVersion, newVersion );
        }
    }

    @Override
    public void onDowngrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        this.database = db;
        if ( databaseListener != null )
        {
            databaseListener.onDowngrade( this, oldVersion, newVersion );
        }
    }
}
