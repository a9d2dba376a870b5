package com.nornera.android.location.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class LocationEventProtoTest {
    @Test
    public void batteryEventRoundTrips() throws Exception {
        LocationEventProto.LocationEvent sent = LocationEventProto.LocationEvent.newBuilder()
                .setBatteryInfo(LocationEventProto.LocationEvent.BatteryInfoProto.newBuilder()
                        .setLevel(0.45f).setTemperature(312)
                        .setHealth(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_GOOD)
                        .setStatus(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_CHARGING)
                        .build())
                .setPowerConnection(LocationEventProto.LocationEvent.PowerConnectionValue.POWER_CONNECTED)
                .build();

        LocationEventProto.LocationEvent read = LocationEventProto.LocationEvent.PARSER.parseFrom(sent.toByteArray());
        LocationEventProto.LocationEvent.BatteryInfoProto info = read.getBatteryInfo();
        assertEquals(0.45f, info.getLevel(), 0);
        assertEquals(312, info.getTemperature());
        assertEquals(LocationEventProto.LocationEvent.BatteryHealthValue.BATTERY_HEALTH_GOOD, info.getHealth());
        assertEquals(LocationEventProto.LocationEvent.BatteryStatusValue.BATTERY_STATUS_CHARGING, info.getStatus());
        assertFalse(info.hasPlugged());
        assertFalse(read.hasBatteryState());
        assertEquals(LocationEventProto.LocationEvent.PowerConnectionValue.POWER_CONNECTED, read.getPowerConnection());
    }

    @Test
    public void connectionChangeRoundTrips() throws Exception {
        LocationEventProto.ConnectionChange sent = LocationEventProto.ConnectionChange.newBuilder()
                .setIdentifier("c8:af:40:00:c3:31").setSubtype("LTE")
                .addAllNetworkOperators(Arrays.asList("72405", "72410"))
                .setConnectionType(LocationEventProto.ConnectionType.MOBILE)
                .setConnectionState(LocationEventProto.ConnectionState.CONNECTED)
                .build();

        LocationEventProto.ConnectionChange read = LocationEventProto.ConnectionChange.PARSER.parseFrom(sent.toByteArray());
        assertEquals("c8:af:40:00:c3:31", read.getIdentifier());
        assertEquals("LTE", read.getSubtype());
        assertEquals(Arrays.asList("72405", "72410"), read.getNetworkOperatorsList());
        assertEquals(LocationEventProto.ConnectionType.MOBILE, read.getConnectionType());
        assertEquals(LocationEventProto.ConnectionState.CONNECTED, read.getConnectionState());
    }
}
