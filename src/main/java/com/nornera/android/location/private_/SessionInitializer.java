package com.nornera.android.location.private_;

import android.Manifest;
import android.content.Context;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.util.Validator;

/**
 * The session of the SDK in this process: which credentials it has.
 */
final class SessionInitializer
{
    private SessionInitializer()
    {
    }

    static void setHasMapsKey(Context context, boolean value)
    {
    }

    /**
     * Loads the stored credentials, so the first request has them.
     */
    static void initialize()
    {
        Context context = AppContext.get();
        LocationInstances.getMapsCredentials(context);
        LocationInstances.getAuthenticationId(context);
    }

    static void initialize(Context context)
    {
        if (AppContext.get() == null)
        {
            AppContext.set(context);
        }
        initialize();
    }

    static boolean hasClientId(Context context)
    {
        return !Validator.isNullOrEmpty(LocationInstances.getClientId(context));
    }

    static boolean hasClientSecret(Context context)
    {
        return !Validator.isNullOrEmpty(LocationInstances.getMapsCredentials(context).getClientSecret());
    }

    /**
     * The connected access point can be read with the Wi-Fi state and a location permission.
     */
    static boolean canReadWifiInfo(Context context)
    {
        return Validator.isPermissionEnabled(context, Manifest.permission.ACCESS_WIFI_STATE)
                && (Validator.isPermissionEnabled(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || Validator.isPermissionEnabled(context, Manifest.permission.ACCESS_COARSE_LOCATION));
    }
}
