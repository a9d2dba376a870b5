package com.nornera.android.core.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.webkit.URLUtil;

import com.nornera.android.core.CoreReceiver;
import com.nornera.android.core.Environment;
import com.nornera.android.core.NorneRaActivity;
import com.nornera.android.core.communication.AuthenticationId;
import com.nornera.android.core.communication.AuthenticationToken;
import com.nornera.android.core.exception.InvalidAndroidSDKVersion;
import com.nornera.android.core.log.DevLogger;

import java.util.Collection;
import java.util.Map;

/**
 * Argument, state and environment checks. The throwing checks throw IllegalArgumentException or
 * IllegalStateException.
 */
public final class Validator
{
    private static final int MIN_SDK_VERSION = Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    private Validator()
    {
    }

    public static void notNull(Object object, String name)
    {
        if (object == null)
        {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void notNullNorEmpty(String string, String name)
    {
        if (isNullOrEmpty(string))
        {
            throw new IllegalArgumentException(name + " must not be null nor empty");
        }
    }

    public static boolean isNullOrEmpty(String string)
    {
        return string == null || string.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map)
    {
        return map == null || map.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] array)
    {
        return array == null || array.length == 0;
    }

    public static boolean areNotNullNorEmpty(String... strings)
    {
        for (String string : strings)
        {
            if (isNullOrEmpty(string))
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidSDKVersion()
    {
        return Build.VERSION.SDK_INT >= MIN_SDK_VERSION;
    }

    public static void sdkVersion() throws InvalidAndroidSDKVersion
    {
        if (!isValidSDKVersion())
        {
            throw new InvalidAndroidSDKVersion("Android API " + Build.VERSION.SDK_INT + " is not supported; the minimum is " + MIN_SDK_VERSION);
        }
    }

    public static boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void mainThread(String message)
    {
        if (!isMainThread())
        {
            throw new IllegalStateException(message + ": must be called on the main thread");
        }
    }

    public static boolean isBelowAndroid23()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static boolean isAboveOrEqualsToAndroid18()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isAboveOrEqualsAndroid17()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isValidUrl(String url)
    {
        return !isNullOrEmpty(url) && URLUtil.isValidUrl(url);
    }

    /**
     * Throws IllegalArgumentException when the url is not valid.
     */
    public static boolean isValidUrl(String url, String name)
    {
        if (!isValidUrl(url))
        {
            throw new IllegalArgumentException(name + " is not a valid url: " + url);
        }
        return true;
    }

    public static boolean isValidHttpUrl(String url)
    {
        return !isNullOrEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    public static boolean isPermissionEnabled(Context context, String permission)
    {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteExternalStoragePermission(Context context)
    {
        return isPermissionEnabled(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean declaresWriteExternalStoragePermission(Context context)
    {
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null)
            {
                for (String permission : info.requestedPermissions)
                {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))
                    {
                        return true;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Not declared
        }
        return false;
    }

    /**
     * Checks the core's manifest entries. A missing NorneRaActivity turns the permissions module
     * off; each missing entry is logged for the developer.
     */
    public static void manifest(Context context)
    {
        if (!isPermissionEnabled(context, Manifest.permission.INTERNET))
        {
            DevLogger.e("Missing required permission: " + Manifest.permission.INTERNET);
        }
        if (!isReceiverRegistered(context, CoreReceiver.class, null))
        {
            DevLogger.e("Missing required receiver: " + CoreReceiver.class.getName());
        }
        boolean activityFound = false;
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null)
            {
                for (ActivityInfo activity : info.activities)
                {
                    activityFound |= NorneRaActivity.class.getName().equals(activity.name);
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return;
        }
        if (!activityFound)
        {
            Environment.CoreModulesManager.PERMISSIONS.setInvalid();
            DevLogger.e("Missing required Activity: " + NorneRaActivity.class.getName());
        }
    }

    /**
     * @param action the action the receiver must handle, or null for any declaration of it.
     */
    public static boolean isReceiverRegistered(Context context, Class<?> receiver, String action)
    {
        PackageManager packageManager = context.getPackageManager();
        if (action != null)
        {
            Intent intent = new Intent(action).setPackage(context.getPackageName());
            for (ResolveInfo info : packageManager.queryBroadcastReceivers(intent, 0))
            {
                if (info.activityInfo != null && receiver.getName().equals(info.activityInfo.name))
                {
                    return true;
                }
            }
            return false;
        }
        try
        {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers != null)
            {
                for (ActivityInfo activity : info.receivers)
                {
                    if (receiver.getName().equals(activity.name))
                    {
                        return true;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Not registered
        }
        return false;
    }

    public static boolean clientId(String clientId)
    {
        return !isNullOrEmpty(clientId) && !clientId.trim().isEmpty();
    }

    public static boolean clientId(AuthenticationId authenticationId)
    {
        return authenticationId != null && clientId(authenticationId.getClientId());
    }

    public static void tokenAccess(AuthenticationToken token)
    {
        notNull(token, "Authentication token");
        notNullNorEmpty(token.getClientId(), "Client id");
        notNullNorEmpty(token.getClientSecret(), "Client secret");
    }
}
