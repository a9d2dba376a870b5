package com.nornera.android.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether Google Play Services and its optional parts are present.
 */
public final class GooglePlayServicesHelper
{
    private static final String PACKAGE = "com.google.android.gms";

    private GooglePlayServicesHelper()
    {
    }

    /**
     * @return the installed Play Services version code, or -1 when it is not installed.
     */
    public static int getGooglePlayServicesVersion(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return -1;
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context)
    {
        return getGooglePlayServicesVersion(context) >= 0;
    }

    public static boolean isAdvertisingIdClientClassAvailable(Context context)
    {
        return DependencyHelper.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient");
    }

    public static boolean isGeofenceClassAvailable(Context context)
    {
        return DependencyHelper.isClassAvailable("com.google.android.gms.location.Geofence");
    }
}
