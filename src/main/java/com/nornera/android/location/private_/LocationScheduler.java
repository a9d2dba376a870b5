/*
 * Keeps process-wide static records of positioning activity and turns them, with the configs from
 * LocationConfigHandler, into timing decisions. recordScan and recordResult feed this state, the
 * three query methods read it, and reset clears it. Results without a location raise a failure
 * count; once it exceeds the configured threshold, the interval lookups switch to the configured
 * failure interval.
 */
package com.nornera.android.location.private_;

import android.content.Context;

import com.nornera.android.core.log.Logger;
import com.nornera.android.location.models.LocationResult;

public final class LocationScheduler
{

    // Log tag

    private static final String TAG = Logger.makeTag(LocationScheduler.class);

    /**
     * Timestamp of the last result that had a location; zero until one arrives or after reset.
     */
    private static long lastLocationTime;

    /**
     * Consecutive results without a location; any located result sets it back to zero.
     */
    private static int failureCount;

    private static long lastScanTime;

    private LocationScheduler()
    {
    }

    /**
     * Records that a position was just asked of the platform's providers.
     */
    public static void recordScan()
    {
        lastScanTime = System.currentTimeMillis();
    }

    /**
     * With a threshold of 3, the fourth result in a row without a location brings the count to 4,
     * above the threshold, so the next interval lookups return the failure interval.
     */
    public static void recordResult(LocationResult result)
    {
        if (result.hasLocation())
        {
            failureCount = 0;
            lastLocationTime = result.getTimestamp();
        }
        else
        {
            failureCount++;
        }
    }

    public static long getScanIntervalTime(Context context, LocationType type)
    {
        LocationConfig locationConfig = LocationConfigHandler.getLocationConfig(context);
        ScanConfig scanConfig = LocationConfigHandler.getScanConfig(context);

        long scanInterval;

        // The failure back-off never applies to CROWDSOURCING, which keeps the fine scan interval
        // regardless of the count.
        if (type != LocationType.CROWDSOURCING && getFailureCount() > locationConfig.getLocationFailThreshold())
        {
            scanInterval = locationConfig.getLocationFailInterval();
        }
        else
        {
            if (type == null)
            {
                type = LocationType.COARSE;
            }

            // POWER_SAVING has no case of its own and reaches the coarse interval through default,
            // as a null type does.
            switch (type)
            {
                case FINE:
                case SMART_TRACKING:
                case CROWDSOURCING:
                    scanInterval = scanConfig.getFineLocationScanInterval();
                    break;

                case COARSE:
                default:
                    scanInterval = scanConfig.getCoarseLocationScanInterval();
                    break;
            }
        }

        return scanInterval;
    }


    public static boolean shouldScan(Context context)
    {
        ScanConfig scanConfig = LocationConfigHandler.getScanConfig(context);
        // With neither provider enabled in the scan config no scan is asked for, whatever the
        // timers say.
        if (!(scanConfig.isGpsProviderEnabled() || scanConfig.isNetworkProviderEnabled()))
        {
            return false;
        }

        // Both ages are measured against the same threshold, getGpsScanInterval. After reset the
        // scan time is zero, so the next call returns true whenever a provider is enabled.
        long locationAge = System.currentTimeMillis() - getLastLocationTime();
        long scanAge = System.currentTimeMillis() - getLastScanTime();

        // Always true when no scan time is recorded; otherwise both the last location and the
        // last scan must be at least the scan interval old.
        return  getLastScanTime() == 0 ||
                locationAge >= scanConfig.getGpsScanInterval() &&
                scanAge >= scanConfig.getGpsScanInterval();
    }

    public static long getLocationWaitTime(Context context, LocationType type)
    {
        LocationConfig locationConfig = LocationConfigHandler.getLocationConfig(context);

        long waitTime;
        // Unlike the scan interval, this back-off also covers CROWDSOURCING, which, with
        // POWER_SAVING and null, otherwise gets the coarse interval through default.
        if (getFailureCount() > locationConfig.getLocationFailThreshold())
        {
            waitTime = locationConfig.getLocationFailInterval();
        }
        else
        {
            if (type == null)
            {
                type = LocationType.COARSE;
            }

            switch (type)
            {
                case FINE:
                case SMART_TRACKING:
                    waitTime = locationConfig.getFineLocationInterval();
                    break;

                case COARSE:
                default:
                    waitTime = locationConfig.getCoarseLocationInterval();
                    break;
            }
        }

        return waitTime;
    }


    private static long getLastScanTime()
    {
        return lastScanTime;
    }

    private static int getFailureCount()
    {
        return failureCount;
    }

    private static long getLastLocationTime()
    {
        return lastLocationTime;
    }

    /**
     * Clearing the count also takes the intervals off the failure back-off until new failures
     * exceed the threshold.
     */
    public static void reset()
    {
        lastLocationTime = 0;
        lastScanTime = 0;
        failureCount = 0;
    }
}
