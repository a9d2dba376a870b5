package com.nornera.android.core.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static holder of the shared executors and the main-thread handler, all created when the class
 * loads.
 */
public final class ThreadPool
{
    private static ThreadPoolExecutor mainPool;
    private static ThreadPoolExecutor imageLoaderPool;
    private static ScheduledExecutorService scheduledExecutor;
    private static Handler mainHandler;
    private static String poolNamePrefix = "NorneRa";

    static
    {
        initialize();
    }

    /**
     * Private constructor prevents instantiation
     */
    private ThreadPool(){}

    /**
     * Executes a {@code Runnable} in a thread inside the specified {@link ThreadPoolExecutor}.
     *
     * @param command
     *         the command to be executed
     * @param limitedPool
     *         {@code true} will use the limited pool, {@code false} will user the "main" pool
     */
    public static void execute( Runnable command, boolean limitedPool )
    {
        if( limitedPool )
        {
            imageLoaderPool.execute( command );
        }
        else
        {
            mainPool.execute( command );
        }
    }

    /**
     * Submit a {@code Runnable} in a thread inside the specified {@link ThreadPoolExecutor}.
     *
     * @param task
     *         the task to be submitted
     */
    public static void execute( Runnable task )
    {
        // submit() captures any exception in the discarded Future, so failures of the task are
        // never reported.
        mainPool.submit( task );
    }

    /**
     * Submit a {@code Runnable} in a thread inside the specified {@link ThreadPoolExecutor}.
     *
     * @param task
     *         the task to be submitted
     */
    public static void execute( final Runnable task, final Thread.UncaughtExceptionHandler error )
    {
        // Passes the task's throwable to the handler, which would otherwise be lost inside the
        // Future. The handler must be non-null whenever the task can throw.
        mainPool.submit( new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    task.run();
                }
                catch( final Throwable e )
                {
                    error.uncaughtException( Thread.currentThread(), e );
                }
            }
        } );
    }

    /**
     * Submit a {@code Callable} in a thread inside the main {@link ThreadPoolExecutor}.
     *
     * @param command
     *         the command to be submitted
     */
    public static <T> Future<T> submit( Callable<T> command )
    {
        return submit( command, false );
    }

    /**
     * Submit a {@code Callable} in a thread inside the specified {@link ThreadPoolExecutor}.
     *
     * @param command
     *         the command to be submitted
     * @param limitedPool
     */
    public static <T> Future<T> submit( Callable<T> command, boolean limitedPool )
    {
        return limitedPool ?
               imageLoaderPool.submit( command ) :
               mainPool.submit( command );
    }

    /**
     * Executes a {@code Runnable} in a thread inside the specified {@link ThreadPoolExecutor}, if the specified {@code Runnable} is not already
     * running in a background thread.
     *
     * @param runnable
     *         that is not already running in a background thread
     */

    public static void executeInBackground( Runnable runnable )
    {
        // Off the main thread the runnable runs synchronously, blocking the caller until it
        // returns.
        if( Validator.isMainThread() )
        {
            execute( runnable );
        }
        else
        {
            runnable.run();
        }
        return;
    }

    /**
     * Executes a {@code Runnable} in the main looper, running it immediately if the caller is already on the main thread.
     *
     * @param runnable
     *         to be executed on the main looper
     */
    public static void executeInMain( Runnable runnable )
    {
        // On the main thread the runnable runs immediately. From other threads it is posted and
        // runs later.
        if( Validator.isMainThread() )
        {
            runnable.run();
        }
        else
        {
            executeInMainAt( runnable, 0, TimeUnit.MILLISECONDS );
        }
        return;
    }

    /**
     * Posts a {@code Runnable} in a thread inside the main looper
     *
     * @param runnable
     *         to be executed on the main looper
     */
    public static void postOnMain( Runnable runnable )
    {
        // Always posted, even from the main thread, so it runs after the current message finishes.
        executeInMainAt( runnable, 0, TimeUnit.MILLISECONDS );
        return;
    }

    /**
     * Executes a {@code Runnable} in a thread inside the main looper
     *
     * @param runnable
     *         to be executed on the main looper
     * @param delay
     *         the time with which the runnable should be executed in the main looper
     * @param timeUnit
     *         the {@link TimeUnit} that corresponds to the delay
     */
    public static void executeInMainAt( Runnable runnable, long delay, TimeUnit timeUnit )
    {
        // Sub-millisecond delays truncate to 0 and are posted immediately. Example: 500
        // microseconds becomes 0 ms.
        delay = timeUnit != TimeUnit.MILLISECONDS ? timeUnit.toMillis( delay ) : delay;
        if( delay > 0 )
        {
            mainHandler.postDelayed( runnable, delay );
        }
        else
        {
            mainHandler.post( runnable );
        }
    }

    /**
     * Execute a {@code ScheduledFuture} of a {@code Runnable} in a thread inside the {@code ScheduledFutureExecutor} at specific time.
     *
     * @param command
     *         the command to be submitted
     */
    public static ScheduledFuture<?> executeAt( Runnable command, long delay, TimeUnit unit )
    {
        // The scheduler has a single thread, so a long task delays every other scheduled task.
        return scheduledExecutor.schedule( command, delay, unit );
    }

    /**
     * Execute a {@code ScheduledFuture} of a {@code Runnable} in a thread inside the {@code ScheduledFutureExecutor} at specific time.
     *
     * @param command
     *         the command to be submitted
     */
    public static ScheduledFuture<?> executeAt( Runnable command, long delayInMillis )
    {
        return scheduledExecutor.schedule( command, delayInMillis, TimeUnit.MILLISECONDS );
    }

    /**
     * Execute a {@code ScheduledFuture} of a {@code Runnable} in a thread inside the {@code ScheduledFutureExecutor} at specific time.
     *
     * @param command
     *         the command to be submitted
     */
    public static ScheduledFuture<?> executeAtFixedRate( Runnable command,
                                                         long initialDelayInMillis,
                                                         long periodInMillis )
    {
        return scheduledExecutor.scheduleAtFixedRate( command,
                                                      initialDelayInMillis,
                                                      periodInMillis,
                                                      TimeUnit.MILLISECONDS );
    }

    private static void createPools()
    {
        // No core threads and a SynchronousQueue: each task is handed straight to an idle thread
        // or a new one, with no upper bound. Threads that stay idle for 60 s exit.
        mainPool = new ThreadPoolExecutor( 0,
                                           Integer.MAX_VALUE,
                                           60L, TimeUnit.SECONDS,
                                           new SynchronousQueue<Runnable>(),
                                           new NamedThreadFactory( poolNamePrefix + "_MainPool" ) );

        // Two core threads, a queue of at most two tasks, then growth up to 6 threads. Example:
        // with 2 busy threads, tasks 3 and 4 queue, and task 5 starts a third thread.
        imageLoaderPool = new ThreadPoolExecutor( 2,
                                                  6,
                                                  60L,
                                                  TimeUnit.SECONDS,
                                                  new SingleItemQueue<Runnable>(),
                                                  new NamedThreadFactory( poolNamePrefix + "_ImageLoader" ),
                                                  new BlockingRejectionHandler() );
    }

    /**
     * Creates the executors and the main thread handler.
     */
    private static void initialize()
    {
        createPools();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        mainHandler = new Handler( Looper.getMainLooper() );
    }

    /**
     * Waits for the threads to finish
     *
     * @throws InterruptedException
     *         if the thread is interrupted
     */
    public static void waitForThreadsToFinish() throws InterruptedException
    {
        // shutdownNow interrupts running tasks and waits up to 1 s per pool. The scheduler and the
        // main handler are left as they are.
        mainPool.shutdownNow();
        mainPool.awaitTermination( 1000, TimeUnit.MILLISECONDS );
        imageLoaderPool.shutdownNow();
        imageLoaderPool.awaitTermination( 1000, TimeUnit.MILLISECONDS );

        // Fresh pools, so execute and submit keep working afterwards.
        createPools();
    }

    public static ThreadPoolExecutor cacheExecutor()
    {
        // A new executor on every call, which the caller owns and must shut down. With an
        // unbounded queue, tasks wait for the single core thread rather than starting more.
        ThreadPoolExecutor cacheExecutor = new ThreadPoolExecutor(
                1,
                5,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory( poolNamePrefix + "_Cache" ) );
        return cacheExecutor;
    }

    /**
     * Handler to blocks the task when queue is full.
     */
    private static class BlockingRejectionHandler implements RejectedExecutionHandler
    {
        @Override
        public void rejectedExecution( Runnable r, ThreadPoolExecutor executor )
        {
            try
            {
                // put() bypasses the overridden offer(), so a rejected task still enters the queue
                // beyond its two-item limit.
                executor.getQueue().put( r );
            }
            catch( InterruptedException e )
            {
                // The interrupt flag is restored and the task is dropped.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static class SingleItemQueue<T> extends LinkedBlockingQueue<T>
    {
        @Override
        public boolean offer( @NonNull T t )
        {
            // Accepts while at most one item is queued, so the queue holds up to two. A refusal
            // makes the pool add threads.
            return size() <= 1 && super.offer( t );
        }
    }
}
