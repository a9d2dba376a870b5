package com.nornera.android.core.data.local.database;

/**
 * Creates and migrates the schema of a SQLiteDatabaseWrapper.
 */
public interface SQLiteDatabaseListener
{
    void onCreate(SQLiteDatabaseWrapper database);

    void onUpgrade(SQLiteDatabaseWrapper database, int oldVersion, int newVersion);

    void onDowngrade(SQLiteDatabaseWrapper database, int oldVersion, int newVersion);
}
