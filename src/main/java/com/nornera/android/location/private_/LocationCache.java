package com.nornera.android.location.private_;

import android.content.Context;
import android.os.SystemClock;

import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.TimeUtils;
import com.nornera.android.location.models.LocationResult;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationCache
{

    // Log tag

    private static final String TAG = Logger.makeTag(LocationCache.class);

    // Properties

    private static LocationCache instance = null;

    // Cache
    private final Context context;
    /**
     * Reference for the next throttle comparison; it is replaced by every non-null update,
     * accepted or not.
     */
    private LocationResult lastSentResult;
    /**
     * After construction this is never null: it is either the persisted result or an empty
     * LocationResult.
     */
    private LocationResult cachedResult;

    // Data

    private ThrottleGate throttle;

    // Constants

    private static final long MIN_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * Keeps only the application context, because the singleton outlives any caller.
     */
    private LocationCache(Context context)
    {
        this.context = context.getApplicationContext();
        this.throttle = new ThrottleGate(MIN_INTERVAL_MS);
        // Loads the persisted result and uses it as both cache and comparison reference.
        loadLastResult();
    }

    /**
     * Synchronized only for creation; update() itself is not synchronized.
     */
    private static synchronized LocationCache getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new LocationCache(context);
        }
        return instance;
    }

    /**
     * Updates the last location available for the Sdk.
     * <p>
     * The new result is merged into the cache only if {@link ThrottleGate} considers it a
     * significant change or enough time has elapsed since the last accepted result. The
     * received result is always kept as the reference for the next comparison.
     *
     * @param context        application context
     * @param locationResult result of the location query
     */
    public static void update(Context context, LocationResult locationResult)
    {
        if (locationResult != null)
        {
            LocationCache cache = getInstance(context);

            // Throttling compares against the last received result, not the last accepted one.
            if (cache.throttle.tryAccept(locationResult, cache.lastSentResult))
            {
                // This empty object is replaced when there is no cache; with a cache it collects
                // the merged fields.
                LocationResult mergedResult = new LocationResult();

                // Check if we don't already have a cached result
                if (cache.cachedResult == null)
                {

                    // Use the current
                    mergedResult = locationResult;

                }
                else
                {

                    // Keep the cached address data
                    if (cache.cachedResult.hasAddress())
                    {
                        // Cached data is copied first and the new data after it, so new address
                        // and timezone values win and cached ones fill the gaps.
                        cache.cachedResult.copyAddressTo(mergedResult);
                    }

                    // Keep the cached timezone data
                    if (cache.cachedResult.hasTimezone())
                    {
                        cache.cachedResult.copyTimezoneTo(mergedResult);
                    }

                    // Override with the current address data
                    if (locationResult.hasAddress())
                    {
                        locationResult.copyAddressTo(mergedResult);
                    }

                    // Override with the current timezone data
                    if (locationResult.hasTimezone())
                    {
                        locationResult.copyTimezoneTo(mergedResult);
                    }

                    // Take the current position
                    locationResult.copyLocationTo(mergedResult);

                    // Update the cache
                    cache.cachedResult = mergedResult;

                }

                // Check if we have a valid location in the cache
                if (mergedResult.isValid())
                {

                    // Persists only valid merges, so a bad result never overwrites the stored
                    // JSON.
                    getCacheEntry(cache.context)
                            .put("in.ubee.LOCATION_RESULT_KEY", mergedResult.parseToJSON().toString())
                            .commit();
                }
            }

            // Set on every update, so a rejected result still becomes the baseline for the next
            // comparison.
            cache.lastSentResult = locationResult;

        }
    }

    // Getters

    public static LocationResult getLastResult(Context context)
    {
        return getInstance(context).cachedResult;
    }

    // Helpers

    private void loadLastResult()
    {
        if (cachedResult == null)
        {
            LocationResult result = null;

            // Get the location JSON from the cache

            String locationResultJson = getCacheEntry(context).getString("in.ubee.LOCATION_RESULT_KEY", null);

            // Check if we have a location JSON
            if (locationResultJson != null)
            {
                try
                {
                    JSONObject locationResultJSON = new JSONObject(locationResultJson);
                    result = new LocationResult(locationResultJSON);
                }
                catch (InvalidMappingException | JSONException exception)
                {
                    // A corrupt stored entry is ignored and replaced by an empty result.
                    result = null;
                }
            }

            if (result == null)
            {
                cachedResult = new LocationResult();
            }
            else
            {
                cachedResult = result;
            }
            // Same object as the cache at start-up, so the first comparison is made against the
            // loaded data.
            lastSentResult = cachedResult;
        }
    }

    private static SharedPreferencesManager.Entry getCacheEntry(Context context)
    {
        return SharedPreferencesManager.getInstance(context)
                .getEntry("in.ubee.LocationCacheManager");
    }

    /**
     * Controls whether a new location should be accepted into the cache, based on whether the
     * received result represents a significant change or enough time has elapsed since the
     * last accepted one.
     */
    private static class ThrottleGate
    {

        private final long minIntervalMillis;
        private long lastAcceptTime;

        ThrottleGate(long minIntervalMillis)
        {
            this.minIntervalMillis = minIntervalMillis;
        }

        boolean tryAccept(LocationResult result, LocationResult lastAcceptedLocation)
        {
            boolean isAccepted = false;
            // lastAcceptTime changes only on acceptance; rejected results do not restart the
            // interval.
            if (isSignificantChange(result, lastAcceptedLocation))
            {
                lastAcceptTime = SystemClock.elapsedRealtime();
                isAccepted = true;
            }

            return isAccepted;
        }

        /**
         * Check if any difference is significant enough to be considered as a new location (send request and update cache).
         *
         * @param newLocationResult  location result being compared to the last
         * @param lastLocationResult last received location result
         * @return {@code true} if one of the following conditions is met: <p/>
         * <ol>
         *   <li>There is no last location result;</li>
         *   <li>the new result has address data and the last one has none, or the country code or city differ;</li>
         *   <li>the new result has timezone data and the last one has none;</li>
         *   <li>the new result has a location and the last one has none;</li>
         *   <li>at least minIntervalMillis elapsed since the last accepted result.</li>
         * </ol>
         */
        boolean isSignificantChange(LocationResult newLocationResult, LocationResult lastLocationResult)
        {

            // getCountryCode and getCity are dereferenced whenever both results have an address,
            // so a result with an address must return non-null values from them.
            return ((lastLocationResult == null) ||

                    // Check if the current result contains address data
                    (newLocationResult.hasAddress() &&

                            // Check if the last result has no address data
                            (!lastLocationResult.hasAddress() ||

                                    // Check if the both country codes are different
                                    !newLocationResult.getCountryCode().equals(lastLocationResult.getCountryCode()) ||

                                    // Check if the city is different
                                    !newLocationResult.getCity().equals(lastLocationResult.getCity())

                            )

                    ) ||

                    // Check if we have timezone data that the last one did not have
                    (newLocationResult.hasTimezone() && !lastLocationResult.hasTimezone()) ||

                    // Check if we have a location that the last one did not have
                    (newLocationResult.hasLocation() && !lastLocationResult.hasLocation()) ||

                    // Check the elapsed time
                    TimeUtils.hasElapsedEnoughTime(lastAcceptTime, minIntervalMillis));
        }

    }

}
