package com.nornera.android.core.log;

import android.content.Context;
import android.util.Log;

import com.nornera.android.core.Environment;

/**
 * The log meant for the developer who integrates the SDK. It is silent unless developer debug is
 * enabled.
 */
public final class DevLogger
{
    private DevLogger()
    {
    }

    public static void i(String message)
    {
        if (Environment.debugDeveloper())
        {
            Log.i(Logger.TAG, message);
        }
    }

    public static void i(Context context, String message)
    {
        if (Environment.debugDeveloper())
        {
            Log.i(Logger.TAG, message);
            FileLogger.insert(context, message);
        }
    }

    public static void w(String message)
    {
        if (Environment.debugDeveloper())
        {
            Log.w(Logger.TAG, message);
        }
    }

    public static void e(String message)
    {
        if (Environment.debugDeveloper())
        {
            Log.e(Logger.TAG, message);
        }
    }
}
