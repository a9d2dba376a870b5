package com.nornera.android.core.log;

import android.content.Context;
import android.util.Log;

import com.nornera.android.core.AppContext;

public final class Logger
{
    public static final String TAG = "NorneRa";

    private Logger() { }

    public static String makeTag(String tag)
    {
        // Prefixes the shared tag, e.g. makeTag("Net") gives "NorneRa:Net".
        return TAG + ":" + tag;
    }

    public static String makeTag(Class<?> clazz)
    {
        // Uses the simple name, so classes with the same name in different packages share a tag.
        return TAG + ":" + clazz.getSimpleName();
    }

    //
    // Logger errors
    //

    public static void e(Context context, String tag, String message, Throwable ex)
    {
        Log.e(tag, message, ex);

        // The context overloads also append the message, without the throwable, to the file log.
        FileLogger.insert(context, message);
    }

    /**
     * <p>
     *  This severity should be used only for internal errors that shouldn't be notified.
     * </p>
     * @param tag SDK internal tag.
     * @param message Error message.
     * @param ex Exception to be logged.
     */
    public static void e(String tag, String message, Throwable ex)
    {
        Log.e(tag, message, ex);
    }

    /**
     *  This severity should be used only for internal errors that shouldn't be notified.
     */
    public static void e(String tag, String message)
    {
        Log.e(tag, message);
    }

    public static void w(String tag, String message, Exception ex)
    {
        Log.w(tag, message, ex);
    }

    //
    // Logger warning
    //

    public static void w(String tag, String message)
    {
        Log.w(tag, message);
    }

    //
    // Logger info
    //

    public static void i(String tag, String message)
    {
        Log.i(tag, message);
    }

    //
    // Logger debug
    //

    public static void d(String tag, String message)
    {
        Log.d(tag, message);
    }

    //
    // Logger warning
    //

    public static void w(Context context, String tag, String message)
    {
        Log.w(tag, message);

        FileLogger.insert(context, message);
    }

    //
    // Logger warning
    //

    public static void w(Context context, String tag, String message, Throwable ex)
    {
        Log.w(tag, message, ex);

        FileLogger.insert(context, message);
    }

    //
    // Logger info
    //

    public static void i(Context context, String tag, String message)
    {
        Log.i(tag, message);

        FileLogger.insert(context, message);
    }

    //
    // Logger debug
    //

    public static void d(Context context, String tag, String message)
    {
        Log.d(tag, message);

        FileLogger.insert(context, message);
    }

    static void logCriticalError(String tag, Throwable error)
    {
        // The file log is written only once AppContext holds a context; before that the error goes
        // to logcat only.
        if (AppContext.sContext != null)
        {
            // A throwable without a message yields "NorneRa critical error: null".
            String message = "NorneRa critical error: " + error.getMessage();
            Logger.e(AppContext.get(), tag, message, error);
        }
        else
        {
            // This branch adds no file entry and no message detail beyond the throwable itself.
            Logger.e(tag, "NorneRa critical error", error);
        }
    }
}
