package com.nornera.android.location.models;

import com.nornera.android.location.private_.LocationPointProto;

import java.util.List;

/**
 * A location request as it is sent to the locate service: the device data, plus the address
 * found for its coordinates and what the previous answer handed back.
 */
public class LocationQuery extends LocationData
{

    private SerializableAddress address;
    private List<String> cachedPlaces;
    private List<String> cachedBeacons;
    private List<LocationPointProto.LocationPoint> locationPoints;
    private Long resultTime;

    public LocationQuery()
    {
    }

    /**
     * @return true when there is something to locate with: a Wi-Fi scan or a position.
     */
    public boolean canFetch()
    {
        return hasCoordinates() || (getWifiScan() != null && !getWifiScan().isEmpty());
    }

    public boolean hasCoordinates()
    {
        return getLocation() != null;
    }

    public double getLatitude()
    {
        return getLocation().getLatitude();
    }

    public double getLongitude()
    {
        return getLocation().getLongitude();
    }

    public void setAddress(SerializableAddress address)
    {
        this.address = address;
    }

    public SerializableAddress getAddress()
    {
        return address;
    }

    public List<String> getCachedPlaces()
    {
        return cachedPlaces;
    }

    public List<String> getCachedBeacons()
    {
        return cachedBeacons;
    }

    public void setLocationPoints(List<LocationPointProto.LocationPoint> locationPoints)
    {
        this.locationPoints = locationPoints;
    }

    public List<LocationPointProto.LocationPoint> getLocationPoints()
    {
        return locationPoints;
    }

    public void setResultTime(Long resultTime)
    {
        this.resultTime = resultTime;
    }

    public Long getResultTime()
    {
        return resultTime;
    }
}
