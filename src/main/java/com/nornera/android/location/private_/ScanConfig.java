/*
 * Holds scan timeouts, scan intervals and provider switches for location scanning, filled from
 * JSON by the keys in the JsonField annotations. The constructor and setDefaults supply the
 * defaults, and by default the network provider is on while the GPS provider is off.
 * LocationSdkConfig.reset calls setDefaults to restore an existing instance. equals and hashCode
 * cover all seven fields, and toString lists them with their raw millisecond values.
 */
package com.nornera.android.location.private_;

import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.concurrent.TimeUnit;

public final class ScanConfig extends JsonableModel
{
    /**
     * All durations are in milliseconds: the GPS timeout is 30,000, the GPS interval 1,800,000,
     * the coarse interval 300,000, the fine interval 10,000 and the Wi-Fi timeout 15,000.
     */
    private static final long DEFAULT_GPS_SCAN_TIMEOUT = TimeUnit.SECONDS.toMillis(30);
    private static final long DEFAULT_GPS_SCAN_INTERVAL = TimeUnit.MINUTES.toMillis(30);
    private static final long DEFAULT_COARSE_SCAN_INTERVAL = TimeUnit.MINUTES.toMillis(5);
    private static final long DEFAULT_FINE_SCAN_INTERVAL = TimeUnit.SECONDS.toMillis(10);
    private static final long DEFAULT_WIFI_SCAN_TIMEOUT = TimeUnit.SECONDS.toMillis(15);

    @JsonField(key = "gps_scan_timeout")
    @VisibleForTesting
    long gpsScanTimeout;

    @JsonField(key = "gps_scan_inter")
    @VisibleForTesting
    long gpsScanInterval;

    @JsonField(key = "coarse_loc_scan_inter")
    @VisibleForTesting
    long coarseLocationScanInterval;

    @JsonField(key = "fine_loc_scan_inter")
    @VisibleForTesting
    long fineLocationScanInterval;

    @JsonField(key = "gps_prov_enabled")
    @VisibleForTesting
    boolean gpsProviderEnabled;

    @JsonField(key = "net_prov_enabled")
    @VisibleForTesting
    boolean networkProviderEnabled;

    @JsonField(key = "wifi_scan_timeout")
    @VisibleForTesting
    long wifiScanTimeout;

    public ScanConfig()
    {
        setDefaults();
    }

    public boolean isGpsProviderEnabled()
    {
        return gpsProviderEnabled;
    }

    public boolean isNetworkProviderEnabled()
    {
        return networkProviderEnabled;
    }

    public long getGpsScanInterval()
    {
        return gpsScanInterval;
    }

    public long getCoarseLocationScanInterval()
    {
        return coarseLocationScanInterval;
    }

    public long getWifiScanTimeout()
    {
        return wifiScanTimeout;
    }

    public long getGpsScanTimeout()
    {
        return gpsScanTimeout;
    }

    public long getFineLocationScanInterval()
    {
        return fineLocationScanInterval;
    }

    /**
     * Sets every field, including both provider switches, so no value from an earlier parse
     * survives a reset. It is protected and called from LocationSdkConfig in the same package.
     */
    protected void setDefaults()
    {
        wifiScanTimeout = DEFAULT_WIFI_SCAN_TIMEOUT;
        gpsScanTimeout = DEFAULT_GPS_SCAN_TIMEOUT;
        gpsScanInterval = DEFAULT_GPS_SCAN_INTERVAL;
        coarseLocationScanInterval = DEFAULT_COARSE_SCAN_INTERVAL;
        fineLocationScanInterval = DEFAULT_FINE_SCAN_INTERVAL;
        networkProviderEnabled = true;
        gpsProviderEnabled = false;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // The class is final, so this getClass check acts like an instanceof test together with
        // the null check.
        if(o == null || getClass() != o.getClass()) return false;

        ScanConfig that = (ScanConfig) o;

        if(gpsScanTimeout != that.gpsScanTimeout) return false;
        if(gpsScanInterval != that.gpsScanInterval) return false;
        if(coarseLocationScanInterval != that.coarseLocationScanInterval) return false;
        if(fineLocationScanInterval != that.fineLocationScanInterval) return false;
        if(gpsProviderEnabled != that.gpsProviderEnabled) return false;
        if(networkProviderEnabled != that.networkProviderEnabled) return false;
        return wifiScanTimeout == that.wifiScanTimeout;
    }

    @Override
    public int hashCode()
    {
        // Longs are folded by xoring their high and low 32 bits, and booleans count as 1 or 0. The
        // parts are chained with 31 in the same order that equals compares them.
        int result = (int) (gpsScanTimeout ^ (gpsScanTimeout >>> 32));
        result = 31 * result + (int) (gpsScanInterval ^ (gpsScanInterval >>> 32));
        result = 31 * result + (int) (coarseLocationScanInterval ^ (coarseLocationScanInterval >>> 32));
        result = 31 * result + (int) (fineLocationScanInterval ^ (fineLocationScanInterval >>> 32));
        result = 31 * result + (gpsProviderEnabled ? 1 : 0);
        result = 31 * result + (networkProviderEnabled ? 1 : 0);
        result = 31 * result + (int) (wifiScanTimeout ^ (wifiScanTimeout >>> 32));
        return result;
    }

    @Override
    public String toString()
    {
        return "ScanConfig{" +
                "mGpsScanTimeout=" + gpsScanTimeout +
                ", mGpsScanInterval=" + gpsScanInterval +
                ", mCoarseLocationScanInterval=" + coarseLocationScanInterval +
                ", mFineLocationScanInterval=" + fineLocationScanInterval +
                ", mGpsProviderEnabled=" + gpsProviderEnabled +
                ", mNetworkProviderEnabled=" + networkProviderEnabled +
                ", mWifiScanTimeout=" + wifiScanTimeout +
                '}';
    }
}
