package com.nornera.android.location.models;

/**
 * The state of one service behind a location result, read back from {@link LocationDetails}.
 */
public class ServiceStatus
{

    public enum Type
    {
        NORNERA_LOCATION,
        WIFI,
        NETWORK,
        NORNERA_SERVICE
    }

    private final boolean available;
    private final boolean authorized;

    public ServiceStatus(boolean available, boolean authorized)
    {
        this.available = available;
        this.authorized = authorized;
    }

    public boolean isAvailable()
    {
        return available;
    }

    public boolean isAuthorized()
    {
        return authorized;
    }
}
