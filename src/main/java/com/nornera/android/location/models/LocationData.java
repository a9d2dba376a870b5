package com.nornera.android.location.models;

import android.location.Location;

import com.nornera.android.location.private_.WifiScanEntry;

import java.util.List;

/**
 * The data of the device that a location request is made from: the last Wi-Fi scan, the last
 * position of the platform's providers, the device ids and the location permission granted.
 */
public class LocationData
{

    private List<WifiScanEntry> wifiScan;
    private Long wifiScanTime;
    private Location location;
    private String advertisingId;
    private String deviceId;
    private int permissionLevel;

    public void setWifiScan(List<WifiScanEntry> wifiScan, Long wifiScanTime)
    {
        this.wifiScan = wifiScan;
        this.wifiScanTime = wifiScanTime;
    }

    public List<WifiScanEntry> getWifiScan()
    {
        return wifiScan;
    }

    public Long getWifiScanTime()
    {
        return wifiScanTime;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setAdvertisingId(String advertisingId)
    {
        this.advertisingId = advertisingId;
    }

    public String getAdvertisingId()
    {
        return advertisingId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    /**
     * @param permissionLevel 0 none, 1 coarse, 2 fine
     */
    public void setPermissionLevel(int permissionLevel)
    {
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel()
    {
        return permissionLevel;
    }
}
