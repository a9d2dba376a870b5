package com.nornera.android.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.util.LruCache;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * This class holds the references of the {@link LruCache}, with a strategy of memory cleanup. In short, we schedule a delay to execute the method
 * {@link MemoryCache#clear()} if no methods of put or get from the cache are executed for a while.
 */
public final class MemoryCache
{
    private static final String TAG = Logger.makeTag( MemoryCache.class );
    /**
     * Read only when the cache is built, so a new percentage takes effect on the next instance
     * created after a reset().
     */
    private static int cachePercent = 7; // Initial value of the percentage of memory used, by default 7%.
    private static AtomicReference<MemoryCache> instance = new AtomicReference<>();

    private LruCache<String, Bitmap> bitmapCache;
    private AtomicBoolean cleanupScheduled;
    private Long lastAccessTime;
    private MessageHandler cleanupHandler;

    /**
     * The constructor is private to prevent external usage.
     */
    private MemoryCache( Context context )
    {
        // A failure leaves the later fields null. Only put and get guard against a null
        // bitmapCache.
        try
        {
            // failures while creating the fields are swallowed
            bitmapCache = new BitmapLruCache( context );
            cleanupScheduled = new AtomicBoolean();
            cleanupHandler = new MessageHandler( "InLocoMemoryCache" );
        }
        catch( Throwable e )
        {
        }
    }

    /**
     * Two threads may both build an instance. compareAndSet keeps the first one, and both callers
     * return the stored instance.
     */
    protected static MemoryCache getInstance( Context context )
    {
        MemoryCache memoryCache = instance.get();
        if( memoryCache == null )
        {
            instance.compareAndSet( null, new MemoryCache( context ) );
            memoryCache = instance.get();
        }

        return memoryCache;
    }

    protected Bitmap put( String location, Bitmap bitmap )
    {

        lastAccessTime = SystemClock.elapsedRealtime();

        // Only the first put after a clear schedules an idle check. The flag stays true until that
        // check clears the cache, and get never schedules one.
        if( cleanupScheduled.compareAndSet( false, true ) )
        {
            scheduleCleanup();
        }

        return bitmapCache != null ? bitmapCache.put( location, bitmap ) : null;
    }

    protected Bitmap get( String location )
    {

        lastAccessTime = SystemClock.elapsedRealtime();

        return bitmapCache != null ? bitmapCache.get( location ) : null;
    }

    /**
     * Schedules a delayed check that clears the memory cache once it has not been accessed for more than 2 minutes; otherwise the check is
     * scheduled again.
     */
    private void scheduleCleanup()
    {

        // Checks run every 4 minutes and clear only if the cache has been idle for more than 2. So
        // clearing happens between 2 and about 6 minutes after the last access. Example: last
        // access 1 minute before a check leaves it idle 1 minute, so it is rescheduled and cleared
        // at the next check, 5 minutes after that access.
        cleanupHandler.postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                if( lastAccessTime != null )
                {
                    long elapsedTime = SystemClock.elapsedRealtime() - lastAccessTime;
                    long limit = 4 * 60 * 1000; // 4 minutes
                    // The flag is true while a check is pending, so this swap succeeds, and resets
                    // the flag, only when the idle time exceeds 2 minutes. Otherwise it falls
                    // through to reschedule.
                    if( cleanupScheduled.compareAndSet( 2 * 60 * 1000 < elapsedTime, false ) )
                    {
                        clear();
                    }
                    else
                    {
                        cleanupHandler.postDelayed( this, limit, TimeUnit.MILLISECONDS );
                    }
                }
            }
        }, 4 * 60 * 1000, TimeUnit.MILLISECONDS );

        cleanupHandler.start();
    }

    /**
     * Method that clears all the cached instances, and empties the cache. Doesn't matter the state of the cache, if it is has results, it is empty
     * or none.
     */
    @VisibleForTesting
    protected static void clear()
    {

        MemoryCache memoryCache = instance.get();
        if( memoryCache != null && memoryCache.bitmapCache != null )
        {
            // Only the entries are evicted. The instance, its handler and the scheduled flag are
            // kept.
            memoryCache.bitmapCache.evictAll();
        }
    }

    /**
     * This method removes all the callbacks of the current executor, stops the current executors, clears the cache and sets the instance to null.
     */
    @VisibleForTesting
    public static void reset()
    {

        MemoryCache memoryCache = instance.get();
        if( memoryCache != null )
        {

            if( memoryCache.cleanupHandler != null )
            {
                Handler handler = memoryCache.cleanupHandler.getHandler();
                if( handler != null )
                {
                    handler.removeCallbacksAndMessages( null );
                }
                memoryCache.cleanupHandler.stop();
            }

            clear();
            // The next getInstance builds a new cache and reads cachePercent again.
            instance.set( null );
        }
    }

    /**
     * Sets the percentage of memory that the cache will use.
     */
    static void setCachePercent( int percentage )
    {
        cachePercent = percentage;
    }

    private static class BitmapLruCache extends LruCache<String, Bitmap>
    {

        /**
         * Upper bound of 10 MB, also used when no context is given.
         */
        private static final int DEFAULT_MAX_CACHE_SIZE = 10 * 1024 * 1024;

        BitmapLruCache( Context context )
        {
            super( computeMaxSize( context ) );
        }

        @Override
        protected int sizeOf( String key, Bitmap value )
        {
            return getBitmapSize( key, value );
        }

        protected int getBitmapSize( String key, Bitmap value )
        {
            // Entries are weighed in bytes, so the max size is a byte budget.
            return value.getByteCount();
        }

        /**
         * Computes the size limit for the cache.
         *
         * @param context
         *         the context.
         * @return int
         */
        private static int computeMaxSize( Context context )
        {
            int maxSize = DEFAULT_MAX_CACHE_SIZE;

            if( context != null )
            {
                ActivityManager am = ( ActivityManager ) context.getSystemService( Context.ACTIVITY_SERVICE );
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Apps declaring largeHeap get the larger memory class as their base.
                boolean largeHeap = !( ( applicationInfo.flags & ApplicationInfo.FLAG_LARGE_HEAP ) == 0 );
                int memoryClass = am.getMemoryClass();
                if( largeHeap )
                {
                    memoryClass = am.getLargeMemoryClass();
                }

                // Long arithmetic avoids int overflow before the percentage. Example: 128 MB at 7%
                // gives 134217728 × 7 / 100 = 9395240 bytes, under the cap. At 256 MB the result
                // is about 18.8 MB, so it is capped at 10 MB.
                maxSize = Math.min( ( int ) ( memoryClass * 1024L * 1024L * cachePercent / 100.0 ), DEFAULT_MAX_CACHE_SIZE );
            }

            return maxSize;
        }
    }
}
