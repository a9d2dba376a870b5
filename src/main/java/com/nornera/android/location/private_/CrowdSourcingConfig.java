/*
 * Holds the crowd-sourcing limits and intervals sent by the server. JsonableModel fills the fields
 * using the keys in their JsonField annotations. The constructor sets a default for every field,
 * and LocationSdkConfig.reset calls setDefaults to restore the same defaults on an existing
 * instance. equals and hashCode compare all six fields, and toString prints them.
 */
package com.nornera.android.location.private_;

import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.concurrent.TimeUnit;

public class CrowdSourcingConfig extends JsonableModel
{
    /* Default values */
    private static final long DEFAULT_ACTIVE_TIME = TimeUnit.MINUTES.toMillis(30);
    /**
     * Durations are in milliseconds: 30 minutes is 1,800,000, six hours is 21,600,000, one hour is
     * 3,600,000 and one day is 86,400,000.
     */
    private static final long DEFAULT_INACTIVE_TIME = TimeUnit.HOURS.toMillis(6);
    private static final long DEFAULT_TENTATIVE_INTERVAL = TimeUnit.HOURS.toMillis(1);
    private static final long DEFAULT_MIN_COLLECT_TIME = TimeUnit.DAYS.toMillis(1);

    @JsonField(key = "active_time")
    @VisibleForTesting
    long activeTime;

    @JsonField(key = "inactive_time")
    @VisibleForTesting
    long inactiveTime;

    @JsonField(key = "max_transf_3g")
    @VisibleForTesting
    long maxTransferenceOver3G;

    @JsonField(key = "max_log_storage")
    @VisibleForTesting
    long maxLogStorage;

    @JsonField(key = "tt_interval")
    @VisibleForTesting
    long tentativeTransmissionsInterval;

    @JsonField(key = "min_collect_time")
    @VisibleForTesting
    long minCollectTime;

    public CrowdSourcingConfig()
    {
        // Default values
        setDefaults();
    }

    public long getMaxTransferenceOver3G() { return maxTransferenceOver3G; }

    public long getMaxLogStorage() { return maxLogStorage; }

    public long getTentativeTransmissionsInterval() { return tentativeTransmissionsInterval; }

    public long getMinCollectTime()
    {
        return minCollectTime;
    }

    /**
     * Sets every field, so no value from an earlier parse survives. It is protected so that
     * LocationSdkConfig in the same package can reset an instance in place; maxLogStorage becomes
     * 1024 * 1024 = 1,048,576.
     */
    protected void setDefaults()
    {
        activeTime = DEFAULT_ACTIVE_TIME;
        inactiveTime = DEFAULT_INACTIVE_TIME;
        maxTransferenceOver3G = 30720L;
        maxLogStorage = 1024 * 1024;
        minCollectTime = DEFAULT_MIN_COLLECT_TIME;
        tentativeTransmissionsInterval = DEFAULT_TENTATIVE_INTERVAL;
    }

    @Override
    public String toString()
    {
        return "CrowdSourcingConfig{" +
                "mActiveTime=" + activeTime +
                ", mInactiveTime=" + inactiveTime +
                ", mMaxTransferenceOver3G=" + maxTransferenceOver3G +
                ", mMaxLogStorage=" + maxLogStorage +
                ", mTentativeTransmissionsInterval=" + tentativeTransmissionsInterval +
                ", mMinCollectTime=" + minCollectTime +
                '}';
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to a plain
        // CrowdSourcingConfig.
        if(o == null || getClass() != o.getClass()) return false;

        CrowdSourcingConfig that = (CrowdSourcingConfig) o;

        if(activeTime != that.activeTime) return false;
        if(inactiveTime != that.inactiveTime) return false;
        if(maxTransferenceOver3G != that.maxTransferenceOver3G) return false;
        if(maxLogStorage != that.maxLogStorage) return false;
        if(tentativeTransmissionsInterval != that.tentativeTransmissionsInterval) return false;
        return minCollectTime == that.minCollectTime;
    }

    @Override
    public int hashCode()
    {
        // Each long is folded into an int by xoring its high 32 bits onto its low 32 bits. The six
        // results are combined with the multiplier 31 in the same field order that equals checks,
        // so equal configs hash alike.
        int result = (int) (activeTime ^ (activeTime >>> 32));
        result = 31 * result + (int) (inactiveTime ^ (inactiveTime >>> 32));
        result = 31 * result + (int) (maxTransferenceOver3G ^ (maxTransferenceOver3G >>> 32));
        result = 31 * result + (int) (maxLogStorage ^ (maxLogStorage >>> 32));
        result = 31 * result + (int) (tentativeTransmissionsInterval ^ (tentativeTransmissionsInterval >>> 32));
        result = 31 * result + (int) (minCollectTime ^ (minCollectTime >>> 32));
        return result;
    }
}
