/*
 * Groups the location SDK's configuration sections into one ConfigurationModel, with JSON keys
 * mapping each section to a typed model. reset puts every section back to defaults and reuses the
 * section objects that already exist, so code holding a section reference sees the defaults too; a
 * missing section is created instead. LocationConfigHandler resets this model, parses the reply
 * into it and then saves it.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.config.ConfigurationModel;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.log.Logger;

public class LocationSdkConfig extends ConfigurationModel
{
    public static final String TAG = Logger.makeTag(LocationSdkConfig.class);

    @JsonField(key = "scan_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    ScanConfig scanConfig;

    @JsonField(key = "loc_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    LocationConfig locationConfig;

    @JsonField(key = "serv_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    ServiceConfig serviceConfig;

    @JsonField(key = "cs_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    CrowdSourcingConfig crowdSourcingConfig;

    @JsonField(key = "ua_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    UserActivityConfig userActivityConfig;

    @JsonField(key = "vm_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    VmConfig vmConfig;

    @JsonField(key = "analytics_config")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    DataControllerConfig analyticsConfig;

    /**
     * Unlike the other sections it has no JsonField key; reset still restores or creates it.
     */
    @AccessedByTests
    private DataControllerConfig secondaryAnalyticsConfig;

    public LocationSdkConfig(Context context)
    {
        super(context, 0);
    }

    //region Getters

    ScanConfig getScanConfig()
    {
        return scanConfig;
    }

    LocationConfig getLocationConfig()
    {
        return locationConfig;
    }

    ServiceConfig getServiceConfig()
    {
        return serviceConfig;
    }

    CrowdSourcingConfig getCrowdSourcingConfig()
    {
        return crowdSourcingConfig;
    }

    UserActivityConfig getUserActivityConfig()
    {
        return userActivityConfig;
    }

    VmConfig getVmConfig()
    {
        return vmConfig;
    }

    DataControllerConfig getAnalyticsConfig()
    {
        return analyticsConfig;
    }

    DataControllerConfig getSecondaryAnalyticsConfig()
    {
        return secondaryAnalyticsConfig;
    }

    //endregion

    //region Override methods

    @Override
    public String getUniqueName()
    {
        return "LocationSdkConfig";
    }

    /**
     * The method is empty, so a version change runs no migration and the old model string is
     * ignored.
     */
    @Override
    protected void onUpgrade(int oldVersion, String oldVersionModel)
    {

    }

    /**
     * Also empty, so a downgrade likewise ignores the old model string.
     */
    @Override
    protected void onDowngrade(int oldVersion, String oldVersionModel)
    {

    }

    @Override
    public void reset()
    {

        // The self-update interval inherited from ConfigurationModel goes back to its default
        // along with the sections.
        mSelfUpdateInterval = DEFAULT_SELF_UPDATE_TIME;

        // Each section is reset in place when present and created when null, and a new section's
        // constructor already applies its defaults.
        if(scanConfig != null)
        {
            scanConfig.setDefaults();
        }
        else
        {
            scanConfig = new ScanConfig();
        }

        if(locationConfig != null)
        {
            locationConfig.setDefaults();
        }
        else
        {
            locationConfig = new LocationConfig();
        }

        if(serviceConfig != null)
        {
            serviceConfig.setDefaults();
        }
        else
        {
            serviceConfig = new ServiceConfig();
        }

        if(crowdSourcingConfig != null)
        {
            crowdSourcingConfig.setDefaults();
        }
        else
        {
            crowdSourcingConfig = new CrowdSourcingConfig();
        }

        if(userActivityConfig != null)
        {
            userActivityConfig.setDefaults();
        }
        else
        {
            userActivityConfig = new UserActivityConfig();
        }

        if(vmConfig != null)
        {
            vmConfig.setDefaults();
        }
        else
        {
            vmConfig = new VmConfig();
        }

        // The two analytics sections use DataControllerConfig.reset instead of setDefaults.
        if(analyticsConfig != null)
        {
            analyticsConfig.reset();
        }
        else
        {
            analyticsConfig = new DataControllerConfig();
        }

        if(secondaryAnalyticsConfig != null)
        {
            secondaryAnalyticsConfig.reset();
        }
        else
        {
            secondaryAnalyticsConfig = new DataControllerConfig();
        }
    }

    /**
     * Declared synchronized on this model, so two saves of the same instance never run at the same
     * time.
     */
    @Override
    protected synchronized boolean save(Context context)
    {
        return super.save(context);
    }

    //endregion
}
