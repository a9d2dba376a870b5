/*
 * Holds the fine and coarse location intervals, a failure interval and a failure threshold, filled
 * from JSON by the JsonField keys. The constructor and setDefaults give the defaults, and
 * LocationSdkConfig.reset uses setDefaults to restore an existing instance in place. equals and
 * hashCode cover all four fields.
 */
package com.nornera.android.location.private_;

import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.concurrent.TimeUnit;

public final class LocationConfig extends JsonableModel
{
    /**
     * Defaults in milliseconds: the fine interval is 10,000, the coarse interval is 180,000 and
     * the failure interval is 3,600,000.
     */
    private static final long DEFAULT_FINE_INTERVAL = TimeUnit.SECONDS.toMillis(10);
    private static final long DEFAULT_COARSE_INTERVAL = TimeUnit.MINUTES.toMillis(3);
    private static final long DEFAULT_FAIL_INTERVAL = TimeUnit.HOURS.toMillis(1);

    @JsonField(key = "fine_loc_inter")
    @VisibleForTesting
    long fineLocationInterval;

    @JsonField(key = "coarse_loc_inter")
    @VisibleForTesting
    long coarseLocationInterval;

    @JsonField(key = "loc_inter_fail")
    @VisibleForTesting
    long locationFailInterval;

    @JsonField(key = "th_loc_fail")
    @VisibleForTesting
    int locationFailThreshold;

    public LocationConfig()
    {
        setDefaults();
    }

    //region Getters

    public int getLocationFailThreshold()
    {
        return locationFailThreshold;
    }

    public long getLocationFailInterval()
    {
        return locationFailInterval;
    }

    public long getFineLocationInterval()
    {
        return fineLocationInterval;
    }

    public long getCoarseLocationInterval()
    {
        return coarseLocationInterval;
    }

    //endregion

    protected void setDefaults()
    {
        // Sets all four fields, so a reset instance keeps nothing from a previous parse; the
        // threshold goes back to 7.
        fineLocationInterval = DEFAULT_FINE_INTERVAL;
        coarseLocationInterval = DEFAULT_COARSE_INTERVAL;
        locationFailThreshold = 7;
        locationFailInterval = DEFAULT_FAIL_INTERVAL;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // The class is final, so this getClass check acts like an instanceof test together with
        // the null check.
        if(o == null || getClass() != o.getClass()) return false;

        LocationConfig that = (LocationConfig) o;

        if(fineLocationInterval != that.fineLocationInterval) return false;
        if(coarseLocationInterval != that.coarseLocationInterval) return false;
        if(locationFailInterval != that.locationFailInterval) return false;
        return locationFailThreshold == that.locationFailThreshold;
    }

    @Override
    public int hashCode()
    {
        // Longs are folded by xoring their high and low 32 bits, the int threshold is added as it
        // is, and the parts are chained with the multiplier 31.
        int result = (int) (fineLocationInterval ^ (fineLocationInterval >>> 32));
        result = 31 * result + (int) (coarseLocationInterval ^ (coarseLocationInterval >>> 32));
        result = 31 * result + (int) (locationFailInterval ^ (locationFailInterval >>> 32));
        result = 31 * result + locationFailThreshold;
        return result;
    }
}
