package com.nordenor.android.sdk.util;

import android.util.Log;

/**
 * The SDK's log; every call names its tag and may carry a throwable (or null).
 */
public class AdClientLog {

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
