package com.nornera.android.core.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.TimeUnit;

/**
 * Runs posted tasks in order on its own thread. The thread starts with start() or the first post,
 * and a stopped handler starts a new thread when used again.
 */
public class MessageHandler
{
    private final String threadName;
    private final Thread.UncaughtExceptionHandler exceptionHandler;
    private HandlerThread thread;
    private Handler handler;

    public MessageHandler(String threadName)
    {
        this(threadName, null);
    }

    public MessageHandler(String threadName, Thread.UncaughtExceptionHandler exceptionHandler)
    {
        this.threadName = threadName;
        this.exceptionHandler = exceptionHandler;
    }

    public synchronized void start()
    {
        if (thread == null || !thread.isAlive())
        {
            thread = new HandlerThread(threadName);
            if (exceptionHandler != null)
            {
                thread.setUncaughtExceptionHandler(exceptionHandler);
            }
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public synchronized void stop()
    {
        if (thread != null)
        {
            thread.quit();
            thread = null;
            handler = null;
        }
    }

    public synchronized Handler getHandler()
    {
        return handler;
    }

    public boolean post(Runnable runnable)
    {
        return started().post(runnable);
    }

    public boolean postAtFrontOfQueue(Runnable runnable)
    {
        return started().postAtFrontOfQueue(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delay, TimeUnit unit)
    {
        return started().postDelayed(runnable, unit.toMillis(delay));
    }

    private synchronized Handler started()
    {
        start();
        return handler;
    }
}
