/*
 * Holds the ads SDK settings as a ConfigurationModel stored under the name "AdsSdkConfig". It
 * carries analytics and viewability sub-configs tagged with JSON keys, plus a test config. reset
 * restores the self-update interval to its default and brings every sub-config back to defaults.
 */
package com.nornera.android.ads.private_;

import android.content.Context;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.config.ConfigurationModel;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.serialization.json.JsonableModel;

class AdsSdkConfig extends ConfigurationModel
{
    public static final String TAG = Logger.makeTag(AdsSdkConfig.class);

    @JsonableModel.JsonField(key = "analytics_config")
    private DataControllerConfig analyticsConfig;

    @JsonableModel.JsonField(key = "viewability_config")
    private ViewabilityConfig viewabilityConfig;

    /**
     * Unlike the two fields above it has no JsonField key; reset still creates or resets it.
     */
    @AccessedByTests
    private DataControllerConfig testConfig;

    DataControllerConfig getTestConfig()
    {
        return testConfig;
    }

    AdsSdkConfig(Context context)
    {
        super(context, 0);
    }

    DataControllerConfig getAnalyticsConfig()
    {
        return analyticsConfig;
    }

    ViewabilityConfig getViewabilityConfig()
    {
        return viewabilityConfig;
    }

    @Override
    public String getUniqueName()
    {
        return "AdsSdkConfig";
    }

    @Override
    protected void onDowngrade(int oldVersion, String oldVersionModel)
    {

    }

    @Override
    protected void onUpgrade(int oldVersion, String oldVersionModel)
    {

    }

    /**
     * Being synchronized, concurrent saves on one instance run one after another.
     */
    @Override
    protected synchronized boolean save(Context context)
    {
        return super.save(context);
    }

    /**
     * After reset all three sub-configs are non-null. Existing objects are reset in place, so
     * references already handed out by the getters also see the defaults.
     */
    @Override
    public void reset()
    {
        mSelfUpdateInterval = ConfigurationModel.DEFAULT_SELF_UPDATE_TIME;

        if (analyticsConfig != null)
        {
            analyticsConfig.reset();
        }
        else
        {
            analyticsConfig = new DataControllerConfig();
        }

        if(viewabilityConfig != null)
        {
            viewabilityConfig.reset();
        }
        else
        {
            viewabilityConfig = new ViewabilityConfig();
        }

        if(testConfig != null)
        {
            testConfig.reset();
        }
        else
        {
            testConfig = new DataControllerConfig();
        }
    }

}
