package com.nornera.android.core.util;

import java.util.Random;

/**
 * A task that runs once after a random delay, so that installs do not all run it at the same
 * moment. Failures go to onError.
 */
public abstract class SaltedDelayedTask extends InvalidatableRunnable
{
    private static final long MAX_DELAY_MILLIS = 60 * 60 * 1000;
    private static final long MAX_DEBUG_DELAY_MILLIS = 10 * 1000;
    private static final Random random = new Random();
    private static boolean debugEnabled = false;

    public SaltedDelayedTask()
    {
    }

    public static void setDebugEnabled(boolean enabled)
    {
        debugEnabled = enabled;
    }

    protected abstract void runDelayed();

    protected abstract void onError(Throwable throwable);

    public void start(String tag)
    {
        long maxDelay = debugEnabled ? MAX_DEBUG_DELAY_MILLIS : MAX_DELAY_MILLIS;
        ThreadPool.executeAt(this, (long) (random.nextDouble() * maxDelay));
    }

    @Override
    public void invalidatableRun()
    {
        try
        {
            runDelayed();
        }
        catch (Throwable throwable)
        {
            onError(throwable);
        }
    }
}
