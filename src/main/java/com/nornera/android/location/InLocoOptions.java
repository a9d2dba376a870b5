package com.nornera.android.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The options the host gives to {@link InLoco#init}. The options given to init are the ones that
 * {@link #getInstance(Context)} returns afterwards; they are kept in the app's preferences, so they
 * and later changes of the tracking flag outlive the process.
 */
public class InLocoOptions
{

    private static final String PREFERENCES = "com.nornera.android.location.InLocoOptions";

    private static InLocoOptions instance;

    private String locationKey;
    private String mapsKey;
    private String mapsSecret;
    private long cacheSize = 10 * 1024 * 1024;
    private boolean logEnabled;
    private boolean developmentEnvironment;
    private boolean locationTrackingEnabled;

    private Context context;

    public InLocoOptions()
    {
    }

    /**
     * @return the options given to init, or the stored ones after a restart of the process.
     */
    public static synchronized InLocoOptions getInstance(Context context)
    {
        if (instance == null)
        {
            SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            instance = new InLocoOptions();
            instance.locationKey = preferences.getString("location_key", null);
            instance.mapsKey = preferences.getString("maps_key", null);
            instance.mapsSecret = preferences.getString("maps_secret", null);
            instance.cacheSize = preferences.getLong("cache_size", instance.cacheSize);
            instance.logEnabled = preferences.getBoolean("log_enabled", false);
            instance.developmentEnvironment = preferences.getBoolean("development_environment", false);
            instance.locationTrackingEnabled = preferences.getBoolean("location_tracking_enabled", false);
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Makes these the options of the process and stores them.
     */
    static synchronized void setInstance(Context context, InLocoOptions options)
    {
        options.context = context.getApplicationContext();
        instance = options;
        options.save();
    }

    private void save()
    {
        if (context != null)
        {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString("location_key", locationKey)
                    .putString("maps_key", mapsKey)
                    .putString("maps_secret", mapsSecret)
                    .putLong("cache_size", cacheSize)
                    .putBoolean("log_enabled", logEnabled)
                    .putBoolean("development_environment", developmentEnvironment)
                    .putBoolean("location_tracking_enabled", locationTrackingEnabled)
                    .commit();
        }
    }

    public String getLocationKey()
    {
        return locationKey;
    }

    public void setLocationKey(String locationKey)
    {
        this.locationKey = locationKey;
    }

    public String getMapsKey()
    {
        return mapsKey;
    }

    public void setMapsKey(String mapsKey)
    {
        this.mapsKey = mapsKey;
    }

    public String getMapsSecret()
    {
        return mapsSecret;
    }

    public void setMapsSecret(String mapsSecret)
    {
        this.mapsSecret = mapsSecret;
    }

    public long getCacheSize()
    {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize)
    {
        this.cacheSize = cacheSize;
    }

    public boolean isLogEnabled()
    {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled)
    {
        this.logEnabled = logEnabled;
    }

    public boolean isDevelopmentEnvironment()
    {
        return developmentEnvironment;
    }

    public void setDevelopmentEnvironment(boolean developmentEnvironment)
    {
        this.developmentEnvironment = developmentEnvironment;
    }

    public boolean isLocationTrackingEnabled()
    {
        return locationTrackingEnabled;
    }

    /**
     * Kept at once when these are the options of the process.
     */
    public void setLocationTrackingEnabled(boolean locationTrackingEnabled)
    {
        this.locationTrackingEnabled = locationTrackingEnabled;
        save();
    }
}
