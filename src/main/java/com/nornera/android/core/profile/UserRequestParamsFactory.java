/*
 * Builds a UserRequestParams, or a subclass chosen at construction, and fills it from the running
 * device. getUserRequestParams creates the instance reflectively and then runs the setters in a
 * fixed order, each writing one group of protected fields directly. Time, package, SDK and OS
 * values come first, then device, ad, telephony and connection data read through the Context. Any
 * exception or error along the way discards the object and returns null, so a caller gets either a
 * filled instance or nothing.
 */
package com.nornera.android.core.profile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.nornera.android.core.communication.util.NetworkAccessTools;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.ScreenHelper;
import com.nornera.android.core.util.TimeUtils;

import java.util.TimeZone;

public class UserRequestParamsFactory<T extends UserRequestParams>
{

    private static final String TAG = Logger.makeTag(UserRequestParamsFactory.class);

    /**
     * The class needs a public no-argument constructor, because getConstructor finds only public
     * ones; without it every call returns null.
     */
    private Class<T> paramsClass;

    public UserRequestParamsFactory(Class<T> cls)
    {
        this.paramsClass = cls;
    }

    /**
     * Builds a new instance on each call. A throw from any setter, for example from a Device
     * helper, also yields null rather than a half-filled object.
     */
    public T getUserRequestParams(Context context)
    {
        T params = null;
        try
        {
            params = paramsClass.getConstructor().newInstance();
            populateParams(params, context);
        }
        catch (Throwable t)
        {
            params = null;
        }
        return params;
    }

    private void populateParams(T params, Context context)
    {
        setTimezone(params);
        setTimestamp(params);
        setHour(params);
        setPackageName(params, context);
        setSdkVersion(params);
        setOsInfo(params);
        setDeviceInfo(params, context);
        setAdInfo(params, context);
        setTelephonyInfo(params, context);
        setConnectionInfo(params, context);
    }

    private void setTimezone(T params)
    {
        params.mTimezone = TimeZone.getDefault().getID();
    }

    private void setTimestamp(T params)
    {
        params.mTimestamp = System.currentTimeMillis();
    }

    private void setHour(T params)
    {
        params.mHour = TimeUtils.getCurrentHour();
    }

    private void setPackageName(T params, Context context)
    {
        params.mPackageName = context.getPackageName();
    }

    private void setSdkVersion(T params)
    {
        // The SDK name and code are fixed constants and are not read from the host app.
        params.mSdkVersionName = "3.0.6";
        params.mSdkVersionCode = 30006;
    }

    private void setOsInfo(T params)
    {
        params.mOsName = "android";
        params.mOsVersionCode = Device.ANDROID_VERSION_CODE;
    }

    private void setDeviceInfo(T params, Context context)
    {
        params.mDeviceModel = Device.MODEL;
        params.mDeviceManufacturer = Device.MANUFACTURER;
        params.mDeviceDesignName = Device.INDUSTRIAL_DESIGN_NAME;
        params.mScreenDensityRatio = ScreenHelper.getDensity(context);
    }

    private void setAdInfo(T params, Context context)
    {
        params.mGoogleAId = Device.getGoogleAdvertisingId(context);
        params.mAdIdentifier = Device.getAdOrDeviceId(context);
        params.mAdTrackingEnabled = Device.isAdTrackingEnabled(context);
        params.mNorneRaId = Device.getDeviceId(context);
    }

    private void setTelephonyInfo(T params, Context context)
    {
        // This one TelephonyManager is passed to all four Device helpers below.
        final TelephonyManager telephonyMan = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        params.mSimCountryISO = Device.getSimCountryIso(telephonyMan);
        params.mNetworkCountryISO = Device.getNetworkCountryIso(telephonyMan);
        params.mSimOperator = Device.getSimCarrierName(telephonyMan);
        params.mNetworkOperator = Device.getNetworkCarrierName(telephonyMan);
    }

    private void setConnectionInfo(T params, Context context)
    {
        NetworkInfo activeNetworkInfo = NetworkAccessTools.getActiveNetworkInfo(context);
        // Without an active network that is connected or connecting, both connection fields keep
        // their null default.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
        {
            // getType yields a ConnectivityManager constant, stored as its decimal string. For
            // mobile networks getSubtype is added the same way.
            params.mConnectionType = String.valueOf(activeNetworkInfo.getType());
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                params.mMobileConnectionType = String.valueOf(activeNetworkInfo.getSubtype());
            }
        }
    }
}
