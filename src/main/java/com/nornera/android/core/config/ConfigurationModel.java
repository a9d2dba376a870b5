/*
 * Base for persisted configuration models carrying a server-driven reload period (su_time) and a
 * last-update time (lst_up_ts). The constructor fills subclass defaults through reset and then
 * restores any saved copy, so saved values override defaults; clear removes the stored copy and
 * returns the fields to defaults.
 */
package com.nornera.android.core.config;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

import java.util.concurrent.TimeUnit;

abstract public class ConfigurationModel extends PersistentJsonableModel
{
    public static final String TAG = Logger.makeTag( ConfigurationModel.class );

    /**
     * One day in milliseconds: 86,400,000.
     */
    protected static final long DEFAULT_SELF_UPDATE_TIME = TimeUnit.DAYS.toMillis( 1L );

    @JsonableModel.JsonField( key = "su_time" )
    public long mSelfUpdateInterval;
    @JsonableModel.JsonField( key = "lst_up_ts" )
    public long mLastUpdateTimestamp;

    public ConfigurationModel( @NonNull Context context, int configModelVersion )
    {
        super( configModelVersion, true );
        this.mSelfUpdateInterval = DEFAULT_SELF_UPDATE_TIME;
        // reset runs before restore so restored values win; being called from this constructor, it
        // runs before any subclass field initializers.
        reset();
        restore( context );
    }

    abstract public void reset();

    @Override
    public boolean clear( @NonNull Context context )
    {
        boolean wasModelRemoved = super.clear( context );
        if ( wasModelRemoved )
        {
            this.mLastUpdateTimestamp = 0;
            reset();
        }
        return wasModelRemoved;
    }

    public boolean isOutdated()
    {
        long now = System.currentTimeMillis();
        // Example: last update at 1,000 with interval 500 makes the model outdated from 1,501 on.
        return now > mLastUpdateTimestamp + mSelfUpdateInterval;
    }
}
