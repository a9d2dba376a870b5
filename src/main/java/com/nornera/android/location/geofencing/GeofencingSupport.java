package com.nornera.android.location.geofencing;

import android.Manifest;
import android.content.Context;

import com.nornera.android.core.util.GooglePlayServicesHelper;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.InLocoOptions;

public final class GeofencingSupport
{
    private GeofencingSupport()
    {
    }

    /**
     * Geofences are watched only while the app lets the SDK track the location.
     */
    public static boolean isEnabled(Context context)
    {
        return InLocoOptions.getInstance(context).isLocationTrackingEnabled();
    }

    /**
     * Play services' geofencing is there and the app may use the fine location.
     */
    public static boolean isAvailable(Context context)
    {
        return GooglePlayServicesHelper.isGeofenceClassAvailable(context)
                && Validator.isPermissionEnabled(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
