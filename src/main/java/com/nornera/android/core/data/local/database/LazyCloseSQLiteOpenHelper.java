package com.nornera.android.core.data.local.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nornera.android.core.util.ThreadPool;

import java.util.concurrent.ScheduledFuture;

/**
 * Counts opens and closes, and really closes the database only a while after the last close, so a
 * cursor read right after closeDatabase() still works.
 */
public class LazyCloseSQLiteOpenHelper extends SQLiteDatabaseWrapper
{
    private static final long CLOSE_DELAY_MILLIS = 5000;

    private final Thread.UncaughtExceptionHandler exceptionHandler;
    private int openCount;
    private ScheduledFuture<?> pendingClose;

    public LazyCloseSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                                     Thread.UncaughtExceptionHandler exceptionHandler)
    {
        super(context, name, factory, version);
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void setDatabaseListener(SQLiteDatabaseListener databaseListener)
    {
        super.setDatabaseListener(databaseListener);
    }

    @Override
    public synchronized SQLiteDatabaseWrapper openDatabase()
    {
        if (pendingClose != null)
        {
            pendingClose.cancel(false);
            pendingClose = null;
        }
        openCount++;
        if (!isOpen())
        {
            super.openDatabase();
        }
        return this;
    }

    @Override
    public synchronized void closeDatabase()
    {
        if (openCount > 0 && --openCount == 0)
        {
            pendingClose = ThreadPool.executeAt(new Runnable()
            {
                @Override
                public void run()
                {
                    closeNow();
                }
            }, CLOSE_DELAY_MILLIS);
        }
    }

    private synchronized void closeNow()
    {
        if (openCount == 0)
        {
            pendingClose = null;
            LazyCloseSQLiteOpenHelper.super.closeDatabase();
        }
    }

    public void onUnexpectedError(Throwable throwable)
    {
        if (exceptionHandler != null)
        {
            exceptionHandler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
