/*
 * Holds one battery reading: an optional BatteryStatus detail and two integer codes. It renders
 * the reading as a LocationEvent proto, as a map of strings to Serializable values, or as a log
 * string. Callers construct it with the detail and then chain setBatteryState and
 * setPowerConnection, which return this. Every output uses the same codes: batteryState 1 is low
 * and 2 is okay, and powerConnection 3 is connected and 4 is disconnected. Any other value,
 * including the unset default 0, is left out of the proto and map and prints as an empty name in
 * toString.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.annotations.VisibleForTesting;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BatteryState {

    @VisibleForTesting
    int powerConnection;

    @VisibleForTesting
    int batteryState;

    @VisibleForTesting
    BatteryStatus batteryInfo;


    public BatteryState(BatteryStatus batteryInfo) {
        this.batteryInfo = batteryInfo;
    }


    public LocationEventProto.LocationEvent toProto() {
        LocationEventProto.LocationEvent.LocationEventBuilder builder = LocationEventProto.LocationEvent.newBuilder();

        if (batteryInfo != null) {
            builder.setBatteryInfo(batteryInfo.toProto());
        }

        switch (batteryState) {
            case 1:
                builder.setBatteryState(LocationEventProto.LocationEvent.BatteryStateValue.BATTERY_LOW);
                break;
            case 2:
                builder.setBatteryState(LocationEventProto.LocationEvent.BatteryStateValue.BATTERY_OKAY);
                break;
        }

        switch (powerConnection) {
            case 3:
                builder.setPowerConnection(LocationEventProto.LocationEvent.PowerConnectionValue.POWER_CONNECTED);
                break;
            case 4:
                builder.setPowerConnection(LocationEventProto.LocationEvent.PowerConnectionValue.POWER_DISCONNECTED);
                break;
        }
        return  builder.build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        if (batteryInfo != null) {
            // The nested map is copied into a HashMap because map values must be Serializable, and
            // the Map interface type returned by BatteryStatus.toMap is not.
            map.put(DataKeys.BATTERY_INFO, new HashMap<>(batteryInfo.toMap()));
        }
        switch (batteryState) {
            case 1:
                map.put(DataKeys.BATTERY_STATE, "low");
                break;
            case 2:
                map.put(DataKeys.BATTERY_STATE, "ok");
                break;
        }

        switch (powerConnection) {
            case 3:
                map.put(DataKeys.POWER_CONNECTED, "connected");
                break;
            case 4:
                map.put(DataKeys.POWER_CONNECTED, "disconnected");
                break;
        }
        return map;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryState that = (BatteryState) o;

        // The last clause is a null-safe equality on batteryInfo: two nulls match, while one null
        // and one non-null do not.
        return powerConnection == that.powerConnection && batteryState == that.batteryState
                && !(batteryInfo != null ? !batteryInfo.equals(that.batteryInfo) : that.batteryInfo != null);

    }

    @Override
    public int hashCode() {
        // Example: null batteryInfo, powerConnection 3 and batteryState 1 give 0, then 0*31+3 = 3,
        // then 3*31+1 = 94.
        int result = batteryInfo != null ? batteryInfo.hashCode() : 0;
        result = 31 * result + powerConnection;
        result = 31 * result + batteryState;
        return result;
    }

    @Override
    public String toString() {
        return "BatteryEvent{" +
                "batteryInfo=" + batteryInfo +
                ", batteryConnection=" + powerConnectionName() +
                ", batteryState=" + batteryStateName() +
                '}';
    }

    private String batteryStateName() {
        return batteryState == 1 ? "BATTERY_LOW" :
               batteryState == 2 ? "BATTERY_OKAY" : "";
    }

    private String powerConnectionName() {
        return powerConnection == 3 ? "POWER_CONNECTED" :
               powerConnection == 4 ? "POWER_DISCONNECTED" : "";
    }

    /**
     * Accepts any int, but only 1 and 2 are rendered; other values are left out of the proto and
     * the map.
     */
    public BatteryState setBatteryState(int batteryState) {
        this.batteryState = batteryState;
        return this;
    }

    public BatteryState setPowerConnection(int powerConnection) {
        this.powerConnection = powerConnection;
        return this;
    }

    /**
     * Keys of the map built by toMap; the battery detail sits under its own key as a nested map.
     */
    private static class DataKeys {
        static final String BATTERY_INFO = "battery_info";
        static final String BATTERY_STATE = "battery_state";
        static final String POWER_CONNECTED = "power_connected";
    }
}
