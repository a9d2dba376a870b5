package com.nornera.android.location.private_;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells which permissions the app's manifest asks for.
 */
final class ManifestValidator
{
    private ManifestValidator()
    {
    }

    static boolean hasWifiStatePermission(Context context)
    {
        return declares(context, Manifest.permission.ACCESS_WIFI_STATE);
    }

    static boolean hasChangeWifiStatePermission(Context context)
    {
        return declares(context, Manifest.permission.CHANGE_WIFI_STATE);
    }

    private static boolean declares(Context context, String permission)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null)
            {
                for (String requested : info.requestedPermissions)
                {
                    if (permission.equals(requested))
                    {
                        return true;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The app itself is always found
        }
        return false;
    }
}
