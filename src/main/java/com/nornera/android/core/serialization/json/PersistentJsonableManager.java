package com.nornera.android.core.serialization.json;

import android.content.Context;

import com.nornera.android.core.data.local.SharedPreferencesManager;

/**
 * Names the preference entries of persisted models and records the SDK version that wrote them.
 * Each model migrates itself through its own version (onUpgrade/onDowngrade).
 */
public final class PersistentJsonableManager
{
    private static final String ENTRY_PREFIX = "com.nornera.android.core.serialization.json.";

    private PersistentJsonableManager()
    {
    }

    public static String getEntryKey(String uniqueName)
    {
        return ENTRY_PREFIX + uniqueName;
    }

    public static synchronized void init(Context context, int sdkVersionCode)
    {
        SharedPreferencesManager.Entry entry = SharedPreferencesManager.getInstance(context).getEntry(ENTRY_PREFIX + "PersistentJsonableManager");
        if (entry.getInt("sdk_version", 0) != sdkVersionCode)
        {
            entry.put("sdk_version", sdkVersionCode).commit();
        }
    }
}
