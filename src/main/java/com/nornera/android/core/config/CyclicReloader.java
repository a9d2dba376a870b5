/*
 * Runs a listener at a fixed rate and persists the time of each run in shared preferences under a
 * key built from the reload id, so the first delay after a restart can account for the previous
 * run. start turns the time since the last run into the remaining part of the interval and
 * schedules the runnable on ThreadPool; changeInterval cancels and reschedules, and finish
 * cancels. Anything thrown during a run, and a rejected schedule, go to the listener's onError.
 */
package com.nornera.android.core.config;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.ThreadPool;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;

public class CyclicReloader implements Reloader
{
    private static final String TAG = Logger.makeTag( CyclicReloader.class );

    private final Context context;
    private final String reloadId;
    private final ReloaderListener listener;
    private final Runnable reloadRunnable;
    private long lastReloadTime;
    private long reloadInterval;
    private ScheduledFuture<?> reloadTask;

    public CyclicReloader( @NonNull Context context, long selfUpdateInterval, @NonNull String id,
                           @NonNull ReloaderListener listener )
    {
        this.context = context;
        this.reloadId = id;
        this.listener = listener;
        // Zero when nothing is stored, which start treats as never having run.
        this.lastReloadTime = getPreferenceEntry().getLong( getTimestampKey(), 0L );
        this.reloadInterval = selfUpdateInterval;
        this.reloadRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // elapsedRealtime counts from boot, so a value stored before a reboot can
                    // exceed the current clock; start treats the resulting negative elapsed time
                    // like no previous run.
                    CyclicReloader.this.lastReloadTime = SystemClock.elapsedRealtime();
                    // The timestamp is committed before notifying, so a reload that throws still
                    // counts as a run.
                    getPreferenceEntry().put( getTimestampKey(), CyclicReloader.this.lastReloadTime ).commit();
                    if ( CyclicReloader.this.listener != null )
                    {
                        CyclicReloader.this.listener.onTimeToReload();
                    }
                }
                catch ( Throwable e )
                {
                    if ( CyclicReloader.this.listener != null )
                    {
                        CyclicReloader.this.listener.onError( e );
                    }
                }
            }
        };
    }

    private String getTimestampKey()
    {
        return reloadId + "LAST_UPDATE_TIMESTAMP";
    }

    @Override
    public void changeInterval( long selfUpdateInterval )
    {
        if ( reloadInterval != selfUpdateInterval )
        {
            this.reloadInterval = selfUpdateInterval;
            if ( reloadTask != null )
            {
                // cancel(false) lets a run in progress finish, whereas finish interrupts it.
                reloadTask.cancel( false );
            }
            start();
        }
    }

    @Override
    public void start()
    {
        long timeElapsedSinceLastUpdate = SystemClock.elapsedRealtime() - lastReloadTime;
        long initialDelay;
        if ( timeElapsedSinceLastUpdate < 0 || lastReloadTime == 0 )
        {
            initialDelay = reloadInterval;
        }
        else
        {
            initialDelay = timeElapsedSinceLastUpdate;
        }

        // Example with interval 1000: last run 300 ms ago gives 1000 - 300 = 700; no previous run
        // or negative elapsed gives 1000 - 1000 = 0; elapsed 2500 gives -1500.
        initialDelay = reloadInterval - initialDelay;
        // Both of the last cases are raised to 1, so an overdue or first reload runs almost at
        // once.
        initialDelay = Math.max( 1, initialDelay );

        try
        {
            reloadTask = ThreadPool.executeAtFixedRate( reloadRunnable, initialDelay, reloadInterval );
        }
        catch ( RejectedExecutionException e )
        {
            if ( listener != null )
            {
                listener.onError( e );
            }
        }
    }

    @Override
    public void finish()
    {
        if ( reloadTask != null )
        {
            reloadTask.cancel( true );
        }
    }

    private SharedPreferencesManager.Entry getPreferenceEntry()
    {
        // Every reloader shares this one entry; only the reload id prefix keeps their keys apart.
        return SharedPreferencesManager.getInstance( context ).getEntry( "com.nornera.android.core.config.CyclicReloader" );
    }
}
