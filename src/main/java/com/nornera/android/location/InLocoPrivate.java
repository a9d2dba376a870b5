package com.nornera.android.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nornera.android.core.util.Validator;
import com.nornera.android.location.geofencing.GeofencingSupport;

/**
 * What the SDK's other modules may ask of the location module.
 */
public final class InLocoPrivate
{
    private InLocoPrivate()
    {
    }

    /**
     * @return true when the app's manifest declares the location module's receiver.
     */
    public static boolean hasLocationReceiver(Context context)
    {
        return Validator.isReceiverRegistered(context, LocationReceiver.class, null);
    }

    /**
     * @return true when the app's manifest asks for RECEIVE_BOOT_COMPLETED.
     */
    public static boolean hasBootCompletedPermission(Context context)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null)
            {
                for (String permission : info.requestedPermissions)
                {
                    if (Manifest.permission.RECEIVE_BOOT_COMPLETED.equals(permission))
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

    public static final class Geofencing
    {
        private Geofencing()
        {
        }

        public static boolean isAvailable(Context context)
        {
            return GeofencingSupport.isAvailable(context);
        }
    }
}
