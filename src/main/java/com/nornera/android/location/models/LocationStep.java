package com.nornera.android.location.models;

/**
 * One step taken to get a location (the location service, the network, the geocoder, the
 * service's answer) and how it went.
 */
public class LocationStep
{

    public enum Source
    {
        NORNERA_LOCATION,
        NETWORK,
        GEOCODE,
        NORNERA_SERVICE
    }

    private final Source source;
    private boolean successful;
    private boolean authorized = true;
    private long timestamp;
    private long duration;

    public LocationStep(Source source)
    {
        this.source = source;
    }

    public Source getSource()
    {
        return source;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public void setSuccessful(boolean successful)
    {
        this.successful = successful;
    }

    public boolean isAuthorized()
    {
        return authorized;
    }

    public void setAuthorized(boolean authorized)
    {
        this.authorized = authorized;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }
}
