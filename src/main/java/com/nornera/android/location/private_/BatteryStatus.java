/*
 * Captures one battery reading (health, plug source, charge status, level fraction and
 * temperature) from a battery Intent and renders it as a proto, a Serializable map or a log
 * string. fromIntent passes each BatteryManager extra through a read helper. The helper converts
 * platform constants into this class's own codes (health 1–7, plugged 8–10, status 11–15) and
 * stores them in a BatteryInfoBuilder, whose build hands itself to the private constructor. Every
 * renderer switches on those same codes. A value outside its range, including the default 0 of a
 * field never set, is therefore dropped from the proto and map and prints as an empty name.
 */
package com.nornera.android.location.private_;

import android.content.Intent;
import android.os.BatteryManager;

import com.nornera.android.core.annotations.VisibleForTesting;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BatteryStatus {

    @VisibleForTesting
    int health;

    @VisibleForTesting
    int plugged;

    @VisibleForTesting
    int status;

    @VisibleForTesting
    float level;

    @VisibleForTesting
    int temperature;

    /**
     * Builder fields are boxed, so null means never set. A null leaves the primitive at 0 or 0.0f,
     * which no code switch matches, although toProto and toMap still emit level and temperature as
     * 0.
     */
    private BatteryStatus(BatteryInfoBuilder builder) {
        if (builder.health != null)
            this.health = builder.health;
        if (builder.plugged != null)
            this.plugged = builder.plugged;
        if (builder.status != null)
            this.status = builder.status;
        if (builder.level != null)
            this.level = builder.level;
        if (builder.temperature != null)
            this.temperature = builder.temperature;
    }

    //Mirrors the values in LocationEvent
    public LocationEventProto.LocationEvent.BatteryInfoProto toProto() {
        LocationEventProto.LocationEvent.BatteryInfoProto.BatteryInfoProtoBuilder builder = LocationEventProto.LocationEvent.BatteryInfoProto.newBuilder();
        builder.setLevel(level);
        builder.setTemperature(temperature);

        // Only codes 1–7 set a health value; any other code leaves the proto field unset.
        switch (health) {
            case 1:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_COLD);
                break;
            case 2:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_DEAD);
                break;
            case 3:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_GOOD);
                break;
            case 4:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_OVERHEAT);
                break;
            case 5:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_OVER_VOLTAGE);
                break;
            case 6:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_UNKNOWN);
                break;
            case 7:
                builder.setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_UNSPECIFIED_FAILURE);
                break;
        }

        switch (plugged) {
            case 8:
                builder.setPlugged(LocationEventProto.LocationEvent.PluggedValue.BATTERY_PLUGGED_AC);
                break;
            case 9:
                builder.setPlugged(LocationEventProto.LocationEvent.PluggedValue.BATTERY_PLUGGED_USB);
                break;
            case 10:
                builder.setPlugged(LocationEventProto.LocationEvent.PluggedValue.BATTERY_PLUGGED_WIRELESS);
                break;
        }

        switch (status) {
            case 11:
                builder.setStatus(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_CHARGING);
                break;
            case 12:
                builder.setStatus(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_DISCHARGING);
                break;
            case 13:
                builder.setStatus(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_FULL);
                break;
            case 14:
                builder.setStatus(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_NOT_CHARGING);
                break;
            case 15:
                builder.setStatus(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_UNKNOWN);
                break;
        }
        return builder.build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        // Level is boxed as a Float and temperature as an Integer, both Serializable. Both keys
        // appear in every map, so 0 can mean either a zero reading or no reading.
        map.put(DataKeys.LEVEL, level);
        map.put(DataKeys.TEMPERATURE, temperature);

        switch (health) {
            case 1:
                map.put(DataKeys.HEALTH, "cold");
                break;
            case 2:
                map.put(DataKeys.HEALTH, "dead");
                break;
            case 3:
                map.put(DataKeys.HEALTH, "good");
                break;
            case 4:
                map.put(DataKeys.HEALTH, "overheat");
                break;
            case 5:
                map.put(DataKeys.HEALTH, "over_voltage");
                break;
            case 6:
                map.put(DataKeys.HEALTH, "unknown");
                break;
            case 7:
                map.put(DataKeys.HEALTH, "unspecified_failure");
                break;
        }

        switch (plugged) {
            case 8:
                map.put(DataKeys.PLUGGED_METHOD, "ac");
                break;
            case 9:
                map.put(DataKeys.PLUGGED_METHOD, "usb");
                break;
            case 10:
                map.put(DataKeys.PLUGGED_METHOD, "wireless");
                break;
        }

        switch (status) {
            case 11:
                map.put(DataKeys.STATUS, "charging");
                break;
            case 12:
                map.put(DataKeys.STATUS, "discharging");
                break;
            case 13:
                map.put(DataKeys.STATUS, "full");
                break;
            case 14:
                map.put(DataKeys.STATUS, "not_charging");
                break;
            case 15:
                map.put(DataKeys.STATUS, "unknown");
                break;
        }
        return map;
    }

    /**
     * Each read helper writes a separate builder field, so their order does not change the result.
     * A helper that finds its extra missing or out of range leaves that field null.
     */
    static BatteryStatus fromIntent(Intent batteryIntent) {
        BatteryInfoBuilder builder = new BatteryInfoBuilder();

        readHealth(batteryIntent, builder);
        readPlugged(batteryIntent, builder);
        readStatus(batteryIntent, builder);
        readLevel(batteryIntent, builder);
        readTemperature(batteryIntent, builder);

        return builder.build();
    }

    private static void readTemperature(Intent batteryIntent, BatteryInfoBuilder builder) {
        // A missing extra yields 0, and only positive values are kept, so a reading of 0 or below
        // leaves temperature unset.
        int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        if (temperature > 0)
            builder.setTemperature(temperature);
    }

    private static void readLevel(Intent batteryIntent, BatteryInfoBuilder builder) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level is stored as a fraction of the scale: level 45 with scale 100 gives 0.45f. The
        // float casts avoid integer division, which would give 0 for any level below the scale.
        float levelFloat = (float) level / (float) scale;
        // A non-positive fraction, such as level 0 over a positive scale, is not stored.
        if (levelFloat > 0)
            builder.setLevel(levelFloat);
    }

    private static void readStatus(Intent batteryIntent, BatteryInfoBuilder builder) {
        // -1 marks a missing extra. Any present status other than the four named ones falls
        // through default to 15, the same code as an unknown status.
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if (status != -1) {
            int convertedStatus;
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    convertedStatus = 11;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    convertedStatus = 12;
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    convertedStatus = 13;
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    convertedStatus = 14;
                    break;
                default:
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    convertedStatus = 15;
                    break;
            }
            builder.setStatus(convertedStatus);
        }
    }

    private static void readPlugged(Intent batteryIntent, BatteryInfoBuilder builder) {
        // 0 is the fallback for a missing extra and is also left unset, so only nonzero plug
        // values are converted.
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (plugged != 0) {
            int convertedPlugged;
            switch (plugged) {
                default:
                case BatteryManager.BATTERY_PLUGGED_AC:
                    convertedPlugged = 8;
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    convertedPlugged = 9;
                    break;
                case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                    convertedPlugged = 10;
                    break;
            }
            builder.setPlugged(convertedPlugged);
        }
    }

    private static void readHealth(Intent batteryIntent, BatteryInfoBuilder builder) {
        // 0 marks a missing extra. A present value not named below takes the default path to 6,
        // the unknown-health code.
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        if (health != 0) {
            int convertedHealth;
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    convertedHealth = 1;
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    convertedHealth = 2;
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    convertedHealth = 3;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    convertedHealth = 4;
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    convertedHealth = 5;
                    break;
                default:
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    convertedHealth = 6;
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    convertedHealth = 7;
                    break;
            }
            builder.setHealth(convertedHealth);
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryStatus that = (BatteryStatus) o;

        // Float.compare is used for level, so NaN equals NaN and 0.0f differs from -0.0f.
        return health == that.health && plugged == that.plugged
                && status == that.status && Float.compare(that.level, level) == 0
                && temperature == that.temperature;

    }

    @Override
    public int hashCode() {
        // Example: health 3, plugged 9, status 11, level 0 and temperature 0 give 3, then 3*31+9 =
        // 102, then 102*31+11 = 3173, then 3173*31 = 98363, then 98363*31 = 3049253.
        int result = health;
        result = 31 * result + plugged;
        result = 31 * result + status;
        // Both +0.0f and -0.0f compare equal to +0.0f here and hash to 0. This stays consistent
        // with equals, because unequal objects may share a hash.
        result = 31 * result + (level != +0.0f ? Float.floatToIntBits(level) : 0);
        result = 31 * result + temperature;
        return result;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "batteryHealth=" + healthName() +
                ", batteryPlugged=" + pluggedName() +
                ", batteryStatus=" + statusName() +
                ", level=" + level +
                ", temperature=" + temperature +
                '}';
    }

    /**
     * Returns a name for health codes 1–7 and an empty string for any other value, matching the
     * codes that toProto and toMap accept.
     */
    private String healthName() {
        return health == 1 ? "BATTERY_HEALTH_COLD" :
               health == 2 ?  "BATTERY_HEALTH_DEAD" :
               health == 3  ? "BATTERY_HEALTH_GOOD" :
               health == 4 ? "BATTERY_HEALTH_OVERHEAT" :
               health == 5 ? "BATTERY_HEALTH_OVER_VOLTAGE" :
               health == 6 ? "BATTERY_HEALTH_UNKNOWN" :
               health == 7 ? "BATTERY_HEALTH_UNSPECIFIED_FAILURE" : "";
    }

    private String pluggedName() {
        return plugged == 8 ? "BATTERY_PLUGGED_AC" :
               plugged == 9 ?  "BATTERY_PLUGGED_USB" :
               plugged == 10 ? "BATTERY_PLUGGED_WIRELESS" : "";
    }

    private String statusName() {
        return status == 11 ? "BATTERY_STATUS_CHARGING" :
               status == 12 ? "BATTERY_STATUS_DISCHARGING" :
               status == 13 ? "BATTERY_STATUS_FULL" :
               status == 14 ? "BATTERY_STATUS_NOT_CHARGING" :
               status == 15 ? "BATTERY_STATUS_UNKNOWN" : "";
    }


    /**
     * Mutable collector for a BatteryStatus. Each setter returns the builder for chaining. build
     * can be called more than once, and each call makes a new instance from the current values.
     */
    public static class BatteryInfoBuilder {

        /**
         * Null until the matching setter runs; the BatteryStatus constructor copies only non-null
         * fields.
         */
        Integer health;
        Integer plugged;
        Integer status;
        Float level;
        Integer temperature;

        public BatteryInfoBuilder() {

        }

        public BatteryStatus build() {
            return new BatteryStatus(this);
        }

        public BatteryInfoBuilder setHealth(int health) {
            this.health = health;
            return this;
        }

        public BatteryInfoBuilder setPlugged(int plugged) {
            this.plugged = plugged;
            return this;
        }

        public BatteryInfoBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        public BatteryInfoBuilder setLevel(float level) {
            this.level = level;
            return this;
        }

        public BatteryInfoBuilder setTemperature(int temperature) {
            this.temperature = temperature;
            return this;
        }
    }

    /**
     * Keys of the map built by toMap. Health, plugged method and status appear only when their
     * code is in range, while level and temperature always appear.
     */
    private static class DataKeys {
        static final String HEALTH = "health";
        static final String PLUGGED_METHOD = "plugged_method";
        static final String STATUS = "status";
        static final String LEVEL = "level";
        static final String TEMPERATURE = "temperature";
    }

}
