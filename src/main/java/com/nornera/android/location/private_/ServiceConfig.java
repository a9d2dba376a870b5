/*
 * Holds one server-set service interval, read from the JSON key idle_serv_ls, with a three-minute
 * default restored by setDefaults.
 */
package com.nornera.android.location.private_;

import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.concurrent.TimeUnit;

public final class ServiceConfig extends JsonableModel
{

    /**
     * Three minutes is 180,000 milliseconds.
     */
    private static final long DEFAULT_IDLE_LOCATION_INTERVAL = TimeUnit.MINUTES.toMillis(3);

    @JsonField(key = "idle_serv_ls")
    @AccessedByTests
    @VisibleForTesting
    long idleServiceLocationInterval;

    public ServiceConfig()
    {
        setDefaults();
    }

    public long getIdleServiceLocationInterval()
    {
        return idleServiceLocationInterval;
    }

    /**
     * Called by the constructor and by LocationSdkConfig.reset.
     */
    protected void setDefaults()
    {
        idleServiceLocationInterval = DEFAULT_IDLE_LOCATION_INTERVAL;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        ServiceConfig that = (ServiceConfig) o;

        return idleServiceLocationInterval == that.idleServiceLocationInterval;

    }

    @Override
    public int hashCode()
    {
        // Folds the long by xoring its high and low 32 bits, the same result Long.hashCode gives.
        return (int) (idleServiceLocationInterval ^ (idleServiceLocationInterval >>> 32));
    }

}
