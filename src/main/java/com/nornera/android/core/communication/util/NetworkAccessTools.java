package com.nornera.android.core.communication.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nornera.android.core.communication.exception.NetworkUnavailableException;
import com.nornera.android.core.util.Validator;

public final class NetworkAccessTools
{

    private NetworkAccessTools()
    {
    }

    /**
     * Is there any internet connection (3G, WI-FI, EDGE, etc)
     *
     * @param context Application context
     * @return is there any internet connection
     */
    public static boolean isNetworkAvailable(Context context)
    {
        Validator.notNull(context, "Context");
        NetworkInfo netInfo = getActiveNetworkInfo(context);
        // Counts a network that is still connecting as available, so a request may still fail
        // afterwards.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Is the current connection made over Wi-Fi
     *
     * @param context Application context
     * @return is the connection made over Wi-Fi
     */
    public static boolean isConnectedViaWifi(Context context)
    {
        Validator.notNull(context, "Context");
        NetworkInfo netInfo = getActiveNetworkInfo(context);

        // Both checks apply to the active network only. A Wi-Fi network that is connected but not
        // active returns false.
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI &&
            netInfo.isConnectedOrConnecting();
    }

    /**
     * Returns the active network info on the device
     *
     * @param context Application context
     * @return active network info on the device
     */
    public static NetworkInfo getActiveNetworkInfo(Context context)
    {

        Validator.notNull(context, "Context");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns null when there is no active network. Callers above handle that case.
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Throws {@link NetworkUnavailableException} if there is no internet connectivity
     *
     * @param context Application context
     * @throws NetworkUnavailableException
     */
    public static void validateNetworkAvailable(Context context)
        throws NetworkUnavailableException
    {
        Validator.notNull(context, "Context");
        if (!isNetworkAvailable(context))
        {
            throw new NetworkUnavailableException();
        }
    }

}
