package com.nornera.android.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Class that holds the logic of an operation, whether synchronous or
 * asynchronous. Classes subclassing this need to only implement the {@code
 * onStart()} method. The lifecycle starts by calling {@code start()}, which
 * runs {@code onStart()} asynchronously.
 */
public abstract class Operation
{
    /**
     * Bound to the main looper, so post() always runs on the main thread, whichever thread
     * constructed the operation.
     */
    private Handler handler;
    private boolean started;
    private boolean stopped;

    /**
     * Class constructor.
     */
    protected Operation()
    {
        this.handler = new Handler( Looper.getMainLooper() );
    }

    /**
     * Method to actually process the {@code Operation}.
     * <p/>
     * Note: This will be performed in a worker thread.
     */
    public abstract void onStart();

    /**
     * Performs the default starting operation, no need to override.
     */
    public final void start()
    {
        // start() does not check started, so calling it twice runs onStart() twice.
        started = true;

        ThreadPool.execute( new Runnable()
        {
            @Override
            public void run()
            {
                // The main pool never queues, so each started operation gets its own thread.
                onStart();
            }
        } );
    }

    /**
     * Method to stop this {@code Operation}.
     * <p/>
     * Calls {@link #onStop()}, whose default implementation does nothing.
     */
    public final void stop()
    {
        // Only the flag and onStop() are affected. A running onStart() is not interrupted and has
        // to check isStopped() itself.
        stopped = true;
        onStop();
    }

    public boolean isStarted()
    {
        return started;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    protected Handler getHandler()
    {
        return handler;
    }

    /**
     * Posts the {@link Runnable} to the {@link Handler}.
     */
    protected void post( Runnable r )
    {
        handler.post( r );
    }

    /**
     * Called when stop is called.
     */
    protected void onStop()
    {
        // no default implementation
    }
}
