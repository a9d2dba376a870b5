/*
 * Runnable whose body, invalidatableRun, is skipped if it was invalidated before run reaches its
 * check. A ReentrantLock is held for the whole run, and flag updates are synchronized. This lets
 * invalidateOrWaitIfRunning either stop a run that has not started or block until a running one
 * ends. The timestamp defaults to the construction time on the elapsedRealtime clock.
 */
package com.nornera.android.core.util;

import android.os.SystemClock;

import java.util.concurrent.locks.ReentrantLock;

public abstract class InvalidatableRunnable implements Runnable
{

    private boolean invalidated;

    private boolean running;

    /**
     * Becomes true when run ends, whether or not the body executed.
     */
    private boolean finished;

    private long timestamp;

    private ReentrantLock lock;

    protected InvalidatableRunnable()
    {
        lock = new ReentrantLock();
        timestamp = SystemClock.elapsedRealtime();
    }

    public abstract void invalidatableRun();

    @Override
    public void run()
    {
        try
        {
            // The lock is taken before running is set and held while invalidatableRun executes,
            // so invalidateOrWaitIfRunning either invalidates first or blocks until the run ends.
            lock.lock();

            synchronized( this )
            {
                if( !invalidated )
                {
                    running = true;
                }
            }

            // An invalidated run skips the body but still ends with finished set to true. If
            // invalidatableRun throws, running stays true and finished stays false; only the lock
            // is released.
            if( running )
            {
                invalidatableRun();
            }

            synchronized( this )
            {
                running = false;
                finished = true;
            }
        }
        finally
        {
            if( lock.isHeldByCurrentThread() )
            {
                lock.unlock();
            }
        }

    }

    public void setTimestamp( long timestamp )
    {
        this.timestamp = timestamp;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * Takes no lock and checks no state. It affects only a run that has not yet passed its check.
     */
    public synchronized void invalidate()
    {
        this.invalidated = true;
    }

    public boolean isRunning()
    {
        return running;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public void invalidateOrWaitIfRunning()
    {
        try
        {
            // Because the lock is reentrant, calling this from inside invalidatableRun on the same
            // thread does not block. In that case running is true, so nothing is invalidated.
            lock.lock();

            synchronized( this )
            {
                // We can invalidate only if was not running and not finished.
                if( !( running || finished ) )
                {
                    invalidated = true;
                }
            }
        }
        finally
        {
            if( lock.isHeldByCurrentThread() )
            {
                lock.unlock();
            }
        }
    }
}
