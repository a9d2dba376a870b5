package com.nornera.android.location.private_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable snapshot of one scan, with access points sorted by MAC.
 */
public class WifiScanResult {

    private final WifiAccessPoint[] accessPoints;
    private final long timestamp;

    private WifiScanResult(long timestamp, WifiAccessPoint[] accessPoints) {
        this.timestamp = timestamp;
        this.accessPoints = accessPoints;
    }

    public static WifiScanResult fromScan(List<WifiScanEntry> scanResult, long timestamp) {
        WifiAccessPoint[] accessPoints = new WifiAccessPoint[scanResult.size()];

        int i = 0;
        for (WifiScanEntry apResult : scanResult)
        {
            accessPoints[i] = WifiAccessPoint.fromScanResult(apResult);
            i++;
        }
        // Sorting by MAC makes the order independent of scan order. Duplicate MACs end up next to
        // each other.
        Arrays.sort(accessPoints);

        return new WifiScanResult(timestamp, accessPoints);
    }

    public LocationEventProto.WifiScan toProto()
    {
        List<LocationEventProto.AccessPoint> apList = new ArrayList<>(accessPoints.length);
        for (WifiAccessPoint ap : accessPoints)
        {
            apList.add(ap.toProto());
        }

        return LocationEventProto.WifiScan.newBuilder()
                .setTimestamp(timestamp)
                .addAllAccessPoints(apList)
                .build();

    }

    public Map<String, Serializable> toMap(){
        Map<String, Serializable> m = new HashMap<String, Serializable>();

        ArrayList<Map<String, Serializable>> apList = new ArrayList<Map<String, Serializable>>(accessPoints.length);
        for (WifiAccessPoint ap : accessPoints){
            apList.add(ap.toMap());
        }

        // Map keys: "ts" for the scan time and "aps" for the per-AP maps.
        m.put("ts", timestamp);
        m.put("aps", apList);
        return m;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(
                "WifiScan with " + accessPoints.length + " apps in " + timestamp + " ms:\n");
        for (WifiAccessPoint accessPoint : accessPoints) {
            builder.append(accessPoint.toString()).append('\n');
        }
        return builder.toString();
    }

}
