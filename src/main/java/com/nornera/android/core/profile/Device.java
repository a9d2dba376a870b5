package com.nornera.android.core.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.nornera.android.core.communication.JSONMapping;
import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.util.DependencyHelper;
import com.nornera.android.core.util.Utils;
import com.nornera.android.core.util.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the device and its identifiers.
 */
public final class Device
{
    public static int ANDROID_VERSION_CODE = Build.VERSION.SDK_INT;
    public static String MODEL = Build.MODEL;
    public static String MANUFACTURER = Build.MANUFACTURER;
    public static String INDUSTRIAL_DESIGN_NAME = Build.DEVICE;

    private static final String ADVERTISING_ID_CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

    private Device()
    {
    }

    /**
     * Blocks while Play Services answers, so it must not run on the main thread.
     *
     * @return the Google advertising id, or null when Play Services is missing.
     */
    public static String getGoogleAdvertisingId(Context context)
    {
        Object info = getAdvertisingIdInfo(context);
        if (info != null)
        {
            try
            {
                return (String) info.getClass().getMethod("getId").invoke(info);
            }
            catch (Throwable t)
            {
                // No id
            }
        }
        return null;
    }

    public static Boolean isAdTrackingEnabled(Context context)
    {
        Object info = getAdvertisingIdInfo(context);
        if (info != null)
        {
            try
            {
                return !(Boolean) info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info);
            }
            catch (Throwable t)
            {
                // Unknown
            }
        }
        return null;
    }

    private static Object getAdvertisingIdInfo(Context context)
    {
        if (Validator.isMainThread() || !DependencyHelper.isClassAvailable(ADVERTISING_ID_CLIENT))
        {
            return null;
        }
        try
        {
            return Class.forName(ADVERTISING_ID_CLIENT).getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    public static String getAdOrDeviceId(Context context)
    {
        String googleAid = getGoogleAdvertisingId(context);
        return googleAid != null ? googleAid : getDeviceId(context);
    }

    /**
     * The SDK's own id for this install, made once and kept.
     */
    public static synchronized String getDeviceId(Context context)
    {
        SharedPreferencesManager.Entry entry = SharedPreferencesManager.getInstance(context).getEntry("com.nornera.android.core.profile.Device");
        String id = entry.getString(JSONMapping.Device.KEY_DEVICE_ID, null);
        if (id == null)
        {
            id = Utils.generateIdentifier();
            entry.put(JSONMapping.Device.KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    public static List<String> getSimCountryIso(TelephonyManager telephonyManager)
    {
        return telephonyManager == null ? new ArrayList<String>() : listOf(telephonyManager.getSimCountryIso());
    }

    public static List<String> getNetworkCountryIso(TelephonyManager telephonyManager)
    {
        return telephonyManager == null ? new ArrayList<String>() : listOf(telephonyManager.getNetworkCountryIso());
    }

    public static List<String> getSimCarrierName(TelephonyManager telephonyManager)
    {
        return telephonyManager == null ? new ArrayList<String>() : listOf(telephonyManager.getSimOperatorName());
    }

    public static List<String> getNetworkCarrierName(TelephonyManager telephonyManager)
    {
        return telephonyManager == null ? new ArrayList<String>() : listOf(telephonyManager.getNetworkOperatorName());
    }

    private static List<String> listOf(String value)
    {
        List<String> list = new ArrayList<>();
        if (!Validator.isNullOrEmpty(value))
        {
            list.add(value);
        }
        return list;
    }

    public static boolean canHandleIntent(Context context, Intent intent)
    {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean canHandleIntentForUri(Context context, String uri)
    {
        return canHandleIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
