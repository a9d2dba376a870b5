package com.nornera.android.location.private_;

import android.net.wifi.ScanResult;
import android.os.SystemClock;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonableModel;

import org.json.JSONObject;

/**
 * One access point of a Wi-Fi scan. Its time is wall-clock milliseconds.
 */
public class WifiScanEntry extends JsonableModel
{

    private static final long serialVersionUID = 1L;

    @JsonField(key = "bssid")
    private String bssid;

    @JsonField(key = "ssid")
    private String ssid;

    @JsonField(key = "level")
    private int level;

    @JsonField(key = "ts")
    private Long apTimestamp;

    @JsonField(key = "connected")
    private boolean connected;

    public WifiScanEntry()
    {
    }

    public WifiScanEntry(ScanResult scanResult)
    {
        bssid = scanResult.BSSID;
        ssid = scanResult.SSID;
        level = scanResult.level;
        // The platform gives microseconds since boot.
        if (scanResult.timestamp > 0)
        {
            apTimestamp = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - scanResult.timestamp / 1000);
        }
    }

    public WifiScanEntry(JSONObject json) throws InvalidMappingException
    {
        parseFromJSON(json);
    }

    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    public boolean hasApTimestamp()
    {
        return apTimestamp != null;
    }

    public long getApTimestamp()
    {
        return apTimestamp;
    }

    public String getBssid()
    {
        return bssid;
    }

    public String getSsid()
    {
        return ssid;
    }

    public int getLevel()
    {
        return level;
    }
}
