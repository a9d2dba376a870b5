// Stand-in for Mobvista's resource lookup: finds the app's drawables by name.
package com.mobvista.msdk.base.utils;

import android.content.Context;

public class ConfigProvider {
    private static ConfigProvider instance;

    private final Context context;

    private ConfigProvider(Context context) {
        this.context = context;
    }

    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context.getApplicationContext());
        }
        return instance;
    }

    public int getDrawableId(String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
