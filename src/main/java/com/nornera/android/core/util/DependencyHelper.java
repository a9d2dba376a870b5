/*
 * Answers whether a class can be loaded by name and remembers each answer in a process-wide
 * concurrent map. Repeated queries for the same name skip Class.forName until reset clears the
 * caches.
 */
package com.nornera.android.core.util;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;

import java.util.concurrent.ConcurrentHashMap;

public final class DependencyHelper
{
    private static final String TAG = Logger.makeTag( DependencyHelper.class );

    @VisibleForTesting
    static ConcurrentHashMap<String, Boolean> classAvailabilityCache = new ConcurrentHashMap<>();

    @VisibleForTesting
    static ConcurrentHashMap<Object, Boolean> objectAvailabilityCache = new ConcurrentHashMap<>();

    public static boolean isClassAvailable( String className )
    {
        // Null, empty and whitespace-only names return false and are never cached.
        if( className == null || className.trim().isEmpty() )
        {
            return false;
        }

        boolean result = false;

        if( classAvailabilityCache.containsKey( className ) )
        {
            result = classAvailabilityCache.get( className );
        }
        else
        {
            try
            {
                // Only ClassNotFoundException counts as absent. Other errors from loading or
                // initialising the class propagate and leave no cache entry.
                Class.forName( className );
                result = true;
            }
            catch( ClassNotFoundException e )
            {
                result = false;
            }
            classAvailabilityCache.put( className, result );
        }

        return result;
    }

    /**
     * Empties both maps, so the next lookup of any name calls Class.forName afresh.
     */
    public static void reset()
    {
        classAvailabilityCache.clear();
        objectAvailabilityCache.clear();
    }
}
