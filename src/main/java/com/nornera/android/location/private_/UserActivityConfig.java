/*
 * Holds the upload interval and the installedPackagesEnabled switch, filled from JSON keys.
 * Defaults are seven days and false, set by the constructor and restored by setDefaults during
 * LocationSdkConfig.reset. equals and hashCode cover both fields.
 */
package com.nornera.android.location.private_;

import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.concurrent.TimeUnit;

public class UserActivityConfig extends JsonableModel
{
    /**
     * Seven days is 604,800,000 milliseconds.
     */
    private static final long DEFAULT_UPLOAD_INTERVAL = TimeUnit.DAYS.toMillis(7);

    @JsonField(key = "inter_upload")
    @VisibleForTesting
    long uploadInterval;

    @JsonField(key = "inst_pkgs_enabled")
    @VisibleForTesting
    boolean installedPackagesEnabled;

    public UserActivityConfig()
    {
        // Default values
        setDefaults();
    }

    public long getUploadInterval()
    {
        return uploadInterval;
    }

    public boolean isInstalledPackagesEnabled()
    {
        return installedPackagesEnabled;
    }

    /**
     * Sets both fields, so a reset instance keeps nothing from a previous parse.
     */
    protected void setDefaults()
    {
        uploadInterval = DEFAULT_UPLOAD_INTERVAL;
        installedPackagesEnabled = false;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        UserActivityConfig that = (UserActivityConfig) o;

        if(uploadInterval != that.uploadInterval) return false;
        return installedPackagesEnabled == that.installedPackagesEnabled;

    }

    @Override
    public int hashCode()
    {
        // The interval is folded by xoring its high and low 32 bits, and the switch then adds 1 or
        // 0 after a multiply by 31.
        int result = (int) (uploadInterval ^ (uploadInterval >>> 32));
        result = 31 * result + (installedPackagesEnabled ? 1 : 0);
        return result;
    }
}
