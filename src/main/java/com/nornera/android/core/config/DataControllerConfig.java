/*
 * Holds transfer and storage limits (WWAN size, tentative transmissions interval, minimum free
 * space, memory size, file size, database rows) and an enabled flag, filled either from a JSON
 * object through JsonableModel's key mapping or from built-in defaults. The target service is not
 * a JSON field and is set separately. Equality and hashing cover every field, service included.
 */
package com.nornera.android.core.config;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonableModel;

import org.json.JSONObject;

public class DataControllerConfig extends JsonableModel
{
    /**
     * Fields
     */
    @JsonField( key = "max_transf_3g" )
    private int limitWWANSize;
    @JsonField( key = "tt_interval" )
    private long tentativeTransmissionsInterval;
    @JsonField( key = "min_space_req" )
    private long minimumFreeSpace;
    @JsonField( key = "max_mem_size" )
    private int maxMemorySize;
    @JsonField( key = "max_file_size" )
    private long maxFileSize;
    @JsonField( key = "max_db_rows" )
    private int maxDatabaseRows;
    @JsonField( key = "enabled" )
    @VisibleForTesting( otherwise = VisibleForTesting.PRIVATE )
    public boolean mEnabled;

    /**
     * Has no JsonField key, so a config parsed from JSON has a null service until setService is
     * called.
     */
    private RestfulMethod service;

    /**
     * Constructor
     *
     * @param jsonObject The configuration loaded from JSON
     * @throws InvalidMappingException
     */
    public DataControllerConfig( @NonNull JSONObject jsonObject ) throws InvalidMappingException
    {
        // reset is not called on this path, so the defaults below apply only to the no-argument
        // constructor.
        parseFromJSON( jsonObject );
    }

    /**
     * Constructor
     * <p/>
     * Creates a default config
     */
    public DataControllerConfig()
    {
        reset();
    }

    /**
     * Reset DataControllerConfig to default values
     */
    public void reset()
    {
        // 30 * 1024 = 30,720.
        limitWWANSize = 30 * 1024;
        // One day in milliseconds: 86,400,000.
        tentativeTransmissionsInterval = 24L * 60 * 60 * 1000;
        // 10 * 1024 * 1024 = 10,485,760.
        minimumFreeSpace = 10 * 1024 * 1024;
        maxMemorySize = 10;
        // 1024 * 1024 = 1,048,576.
        maxFileSize = 1024 * 1024;
        maxDatabaseRows = 500;
        mEnabled = true;
    }

    public int getLimitWWANSize()
    {
        return limitWWANSize;
    }

    public long getTentativeTransmissionsInterval()
    {
        return tentativeTransmissionsInterval;
    }

    public long getMinimumFreeSpaceRequired()
    {
        return minimumFreeSpace;
    }

    public int getMaxMemorySize()
    {
        return maxMemorySize;
    }

    public long getMaxFileSize()
    {
        return maxFileSize;
    }

    public int getMaxDatabaseRows()
    {
        return maxDatabaseRows;
    }

    public boolean isEnabled()
    {
        return mEnabled;
    }

    public RestfulMethod getService()
    {
        return this.service;
    }

    public void setService( RestfulMethod mService )
    {
        this.service = mService;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }

        DataControllerConfig that = ( DataControllerConfig ) o;

        if ( limitWWANSize != that.limitWWANSize )
        {
            return false;
        }
        if ( tentativeTransmissionsInterval != that.tentativeTransmissionsInterval )
        {
            return false;
        }
        if ( minimumFreeSpace != that.minimumFreeSpace )
        {
            return false;
        }
        if ( maxMemorySize != that.maxMemorySize )
        {
            return false;
        }
        if ( maxFileSize != that.maxFileSize )
        {
            return false;
        }
        if ( maxDatabaseRows != that.maxDatabaseRows )
        {
            return false;
        }
        if ( mEnabled != that.mEnabled )
        {
            return false;
        }
        // Null-safe: two configs with null services are equal here.
        return service != null ? service.equals( that.service ) : that.service == null;
    }

    @Override
    public int hashCode()
    {
        int result = limitWWANSize;
        // Each long field folds its high 32 bits into the low ones, the same mixing Long.hashCode
        // uses, before the usual multiply-by-31 step.
        result = 31 * result + ( int ) ( tentativeTransmissionsInterval ^ ( tentativeTransmissionsInterval >>> 32 ) );
        result = 31 * result + ( int ) ( minimumFreeSpace ^ ( minimumFreeSpace >>> 32 ) );
        result = 31 * result + maxMemorySize;
        result = 31 * result + ( int ) ( maxFileSize ^ ( maxFileSize >>> 32 ) );
        result = 31 * result + maxDatabaseRows;
        result = 31 * result + ( mEnabled ? 1 : 0 );
        result = 31 * result + ( service != null ? service.hashCode() : 0 );
        return result;
    }
}
