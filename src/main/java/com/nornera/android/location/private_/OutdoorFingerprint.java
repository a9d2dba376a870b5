/*
 * Mutable holder for one outdoor sample: an optional Location, an optional collection of Wi-Fi
 * scan entries and the time of that scan, each of which may be null. FingerprintJsonMapper fills
 * and reads it through the accessors. equals and hashCode compare all three fields, with null
 * treated as a value of its own, so two empty fingerprints are equal.
 */
package com.nornera.android.location.private_;

import android.location.Location;

import java.util.Collection;
import java.util.Date;

public class OutdoorFingerprint {

    private Location gpsLocation;
    private Collection<WifiScanEntry> wifiScans;
    /**
     * Boxed so that a fingerprint without a scan can hold null; toString prints it as a Date.
     */
    private Long wifiTimestamp;

    public Location getGpsLocation() {
        return gpsLocation;
    }

    public void setGpsLocation(Location gpsLocation) {
        this.gpsLocation = gpsLocation;
    }

    public Collection<WifiScanEntry> getWifiScans() {
        return wifiScans;
    }

    public void setWifiScans(Collection<WifiScanEntry> wifiScans) {
        this.wifiScans = wifiScans;
    }

    public Long getWifiTimestamp() {
        return wifiTimestamp;
    }

    public void setWifiTimestamp(Long wifiTimestamp) {
        this.wifiTimestamp = wifiTimestamp;
    }

    @Override public String toString() {
        return "OutdoorFingerprint{" +
                "gpsLocation=" + (gpsLocation != null ? gpsLocation.toString() : "null") +
                ", wifiScan=" + wifiScansToString() +
                ", wifiTimestamp=" + (wifiTimestamp != null ? new Date(wifiTimestamp).toString() : "null") +
                '}';
    }

    /**
     * Writes each entry as bssid(level) followed by ", ", then deletes from the last comma to the
     * end, so two entries give "[a(-50), b(-70)]" and an empty collection gives "[]".
     */
    private String wifiScansToString()
    {
        if(wifiScans == null)
        {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for(WifiScanEntry result : wifiScans)
        {
            builder.append(result.getBssid()).append("(").append(result.getLevel()).append("), ");
        }
        if(!wifiScans.isEmpty())
        {
            builder.delete(builder.lastIndexOf(","), builder.length());
        }
        builder.append("]");
        return builder.toString();
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OutdoorFingerprint that = (OutdoorFingerprint) o;

        if (gpsLocation != null ? !gpsLocation.equals(that.gpsLocation) : that.gpsLocation != null) return false;
        if (wifiScans != null ? !wifiScans.equals(that.wifiScans) : that.wifiScans != null) return false;
        return wifiTimestamp != null ? wifiTimestamp.equals(that.wifiTimestamp) : that.wifiTimestamp == null;

    }

    @Override public int hashCode() {
        // Uses the same three fields as equals, folded with the multiplier 31, so equal
        // fingerprints get equal hash codes.
        int result = gpsLocation != null ? gpsLocation.hashCode() : 0;
        result = 31 * result + (wifiScans != null ? wifiScans.hashCode() : 0);
        result = 31 * result + (wifiTimestamp != null ? wifiTimestamp.hashCode() : 0);
        return result;
    }
}
