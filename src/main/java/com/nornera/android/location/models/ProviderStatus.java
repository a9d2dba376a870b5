package com.nornera.android.location.models;

/**
 * Whether a provider of the device (Wi-Fi scans, GPS) gave data for a location request.
 */
public class ProviderStatus
{

    public enum Type
    {
        WIFI,
        GPS
    }

    private final Type type;
    private boolean available;

    public ProviderStatus(Type type)
    {
        this.type = type;
    }

    public Type getType()
    {
        return type;
    }

    public boolean isAvailable()
    {
        return available;
    }

    public void setAvailable(boolean available)
    {
        this.available = available;
    }
}
