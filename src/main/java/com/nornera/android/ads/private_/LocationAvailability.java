/*
 * Reports whether the location SDK class is on the classpath and, if so, whether geofencing is
 * available.
 */
package com.nornera.android.ads.private_;

import android.content.Context;

import com.nornera.android.core.util.DependencyHelper;
import com.nornera.android.location.InLocoPrivate;

public class LocationAvailability
{
    private static Boolean available;

    public static synchronized boolean isLocationSdkAvailable()
    {
        // The check runs once under the class lock and its result is cached. An exception counts
        // as unavailable and is cached too, so it is never retried.
        if (available == null)
        {
            try
            {
                available = DependencyHelper.isClassAvailable("com.nornera.android.location.InLoco");
            }
            catch (Exception e)
            {
                available = false;
            }
        }

        return available;
    }

    /**
     * Checks if Geofencing is available
     *
     * @param context local context
     * @return true if geofencing is available false otherwise
     */
    public static boolean isGeofencingAvailable(Context context)
    {
        // Short-circuits, so InLocoPrivate is only touched when the location SDK class exists.
        return isLocationSdkAvailable() && InLocoPrivate.Geofencing.isAvailable(context);
    }
}
