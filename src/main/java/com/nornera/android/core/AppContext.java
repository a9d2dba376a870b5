package com.nornera.android.core;

import android.content.Context;

/**
 * Process-wide holder of the application Context, read by request builders on worker threads.
 */
public final class AppContext
{
    public static Context sContext;

    private AppContext()
    {
    }

    public static void set(Context context)
    {
        if (context != null)
        {
            // The application context is kept so that no Activity leaks through this holder.
            Context applicationContext = context.getApplicationContext();
            sContext = applicationContext != null ? applicationContext : context;
        }
    }

    public static Context get()
    {
        return sContext;
    }
}
