/*
 * Holds device, operating system, app, time, ad, SIM and network values. UserRequestParamsFactory
 * sits in the same package and writes these protected fields directly, and the getters are the
 * only way they are read back. No setters exist, so outside this package and its subclasses a
 * filled instance is read-only. Any value the factory does not set stays null.
 */
package com.nornera.android.core.profile;

import java.util.List;

/**
 * This class represents a collection of first order parameters that are sent in a Http Requests.
 * Basic information relative to the device, operative system, as well as the application is
 * encapsulated here.
 */
public class UserRequestParams
{

    /**
     * The factory fills these three one after another: the default zone's ID, epoch milliseconds
     * from System.currentTimeMillis, and the hour from TimeUtils.
     */
    protected String mTimezone;
    protected Long mTimestamp;
    protected Integer mHour;

    protected String mPackageName;
    protected String mSdkVersionName;
    protected Integer mSdkVersionCode;
    protected String mOsName;
    protected Integer mOsVersionCode;
    protected String mDeviceModel;
    protected String mDeviceManufacturer;
    protected String mDeviceDesignName;
    protected Float mScreenDensityRatio;
    protected String mAdIdentifier;
    protected String mGoogleAId;
    protected Boolean mAdTrackingEnabled;
    protected String mNorneRaId;

    /**
     * Each of these four lists comes from a Device helper that is handed the same
     * TelephonyManager.
     */
    protected List<String> mSimCountryISO;
    protected List<String> mNetworkCountryISO;
    protected List<String> mSimOperator;
    protected List<String> mNetworkOperator;

    /**
     * Both stay null when there is no active network that is connected or connecting. The mobile
     * type is set only when the active network is mobile. Each holds an Android integer constant
     * written as a decimal string.
     */
    protected String mConnectionType;
    protected String mMobileConnectionType;

    public String getTimezone()
    {
        return mTimezone;
    }

    public Long getTimestamp()
    {
        return mTimestamp;
    }

    public Integer getHour()
    {
        return mHour;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    public String getSdkVersionName()
    {
        return mSdkVersionName;
    }

    public Integer getSdkVersionCode()
    {
        return mSdkVersionCode;
    }

    public String getOsName()
    {
        return mOsName;
    }

    public Integer getOsVersionCode()
    {
        return mOsVersionCode;
    }

    public String getDeviceModel()
    {
        return mDeviceModel;
    }

    public String getDeviceManufacturer()
    {
        return mDeviceManufacturer;
    }

    public String getDeviceDesignName()
    {
        return mDeviceDesignName;
    }

    public Float getScreenDensityRatio()
    {
        return mScreenDensityRatio;
    }

    public String getAdIdentifier()
    {
        return mAdIdentifier;
    }

    public String getGoogleAId()
    {
        return mGoogleAId;
    }

    public Boolean getAdTrackingEnabled()
    {
        return mAdTrackingEnabled;
    }

    public String getNorneRaId()
    {
        return mNorneRaId;
    }

    public List<String> getSimCountryISO()
    {
        return mSimCountryISO;
    }

    public List<String> getNetworkCountryISO()
    {
        return mNetworkCountryISO;
    }

    public List<String> getSimOperator()
    {
        return mSimOperator;
    }

    public List<String> getNetworkOperator()
    {
        return mNetworkOperator;
    }

    public String getConnectionType()
    {
        return mConnectionType;
    }

    public String getMobileConnectionType()
    {
        return mMobileConnectionType;
    }
}
