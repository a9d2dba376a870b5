/*
 * Builds File paths for a fixed folder inside the app cache directory and for a log folder within
 * it, without creating either folder on disk.
 */
package com.nornera.android.location.private_;

import android.content.Context;

import java.io.File;

public final class CacheDirs
{

    private static File getVendorCacheDir(Context context)
    {
        return new File(context.getCacheDir(), "nornera.com");
    }

    public static class LogDirs
    {
        public static File getCsLogDir(Context context)
        {
            return new File(getVendorCacheDir(context), "cslogs");
        }
    }

}
