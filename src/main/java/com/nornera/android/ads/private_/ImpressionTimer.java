package com.nornera.android.ads.private_;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

/**
 * Helper Class to track the entire elapsed visibility time of a
 * given {@link AdContentView}
 */
public class ImpressionTimer
{
    private long elapsedMillis;
    private long resumedAt;
    private boolean started;

    @Nullable
    private Advertisement ad;

    @Nullable
    private AdRegistrar registrar;

    private AdViewTracker.Listener listener;

    /**
     * Default constructor for the timer. Do NOT pass activity related
     * objects here since this class must allow garbage collection of the
     * activities when they're destroyed
     *
     * @param ad          the ad for the current computation
     * @param listener the listener implementation that will deliver event changes
     */
    ImpressionTimer(@NonNull Advertisement ad, @Nullable AdViewTracker.Listener listener)
    {
        this.ad = ad;
        this.elapsedMillis = 0L;
        this.resumedAt = 0L;
        this.started = false;
        this.registrar = new AdRegistrar(ad);
        this.listener = listener;
    }

    public Advertisement getAd()
    {
        return ad;
    }

    /**
     * Gets the configured view percent used by the viewability checks.
     *
     * @param context the current context, needed to read the viewability config
     * @return the configured value, or 0 if there is no viewability config
     */
    int getMinViewPercent(@NonNull Context context)
    {
        ViewabilityConfig config = ConfigCoordinator.getSettings(context);
        return config == null ? 0 : config.getViewPercent();
    }

    /**
     * Returns the ad view time in milliseconds required before the impression counts
     * @param context a non-null context instance
     * @return the configured view time, with defaults of 2000 for videos and 1000 otherwise
     */
    int getRequiredViewTimeMillis(@NonNull Context context)
    {
        ViewabilityConfig config = ConfigCoordinator.getSettings(context);
        // Default 1000 when no config, or 2000 for videos without config.
        int millis = 1000;

        if(ad == null)
        {
            if(config != null)
            {
                millis = config.getAdViewTime();
            }
        }
        else if (ad.isVideo())
        {
            if(config == null)
            {
                millis = 2000;
            }
            else
            {
                millis = config.getVideoTime();
            }
        }
        else
        {
            if(config != null)
            {
                millis = config.getAdViewTime();
            }
        }

        return millis;
    }

    /**
     * Must call this method to effectively start the timer tracking behavior
     * The timer won't start counting for the elapsed time until the
     * method {@link #resume()} is called.
     * @param context a recallable context instance
     */
    public void start(@NonNull Context context)
    {
        // Registers trackers and fires onImpression at most once; after release the registrar is
        // null and start does nothing.
        if(!started && registrar != null)
        {
            registrar.registerAll(context);
            started = true;

            if(listener != null)
            {
                listener.onMilestoneReached();
            }
        }
    }

    /**
     * Saves the elapsed time for the target ad view time. Since
     * this class handles the logic of resumption for the timer
     * the correct elapsed time value will take in consideration
     * wether or not the timer has been paused. Use this saving method
     * to perform a trace analytics event when an ad is no longer being
     * display (can be hidden or destroyed)
     * @param context a valid context instance
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected void saveImpression(@Nullable Context context)
    {
        // Only started timers report, with the accumulated time at the moment of the call.
        if(started && ad != null && context != null)
        {
            AnalyticsManager.getInstance(context).trackViewability(ad,
                elapsedMillis, ad.getAdType().getValue(), System.currentTimeMillis());
        }
    }

    long getElapsedTime()
    {
        return elapsedMillis;
    }

    void resume()
    {
        // Uptime excludes deep sleep, so sleeping time is not counted as viewed.
        long now = SystemClock.uptimeMillis();

        // A repeated resume adds the time since the previous resume, so calling it periodically
        // keeps the total current.
        if(resumedAt > 0L)
        {
            elapsedMillis += (now - resumedAt);
        }

        resumedAt = now;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    protected void pause()
    {
        long now = SystemClock.uptimeMillis();

        if(resumedAt > 0L)
        {
            elapsedMillis += (now - resumedAt);
        }

        // Zero marks the paused state; the next resume begins a new span.
        resumedAt = 0L;

        // Time seen before start is discarded, e.g. 500 ms of visibility then pause before start
        // leaves 0.
        if(!started)
        {
            elapsedMillis = 0L;
        }
    }

    public boolean isStarted()
    {
        return started;
    }

    /**
     * Call this method to release any resources being held
     * by this helper
     */
    public void release()
    {
        // Clears references so the ad can be collected; the timer can no longer start or save
        // impressions.
        ad = null;
        registrar = null;
    }
}
