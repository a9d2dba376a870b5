package com.nornera.android.location.private_;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LocationRequestMessageTest {
    @Test
    public void requestWireMatchesWhatItsDescriptorsDeclare() throws Exception {
        UserDataProto.UserData.UserDataBuilder userData = UserDataProto.UserData.newBuilder()
                .setOsType(Platforms.PlatformType.ANDROID)
                .addAllPermission(Arrays.asList("wifi", "fine"));
        LocationEventProto.WifiScan scan = LocationEventProto.WifiScan.newBuilder().setTimestamp(1000)
                .addAllAccessPoints(Collections.singletonList(
                        LocationEventProto.AccessPoint.newBuilder().setMac(0xC8AF4000C331L).setLevel(-61).build()))
                .build();
        byte[] bytes = LocationRequestMessage.LocationRequest.newBuilder()
                .setUserData(userData.build())
                .addAllWifiScans(Collections.singletonList(scan))
                .addAllParticles(Collections.singletonList(
                        LocationPointProto.LocationPoint.newBuilder().setX(1.5f).setFloor(2).build()))
                .setTimestamp(777)
                .build().toByteArray();

        // The hand-kept classes write and read their own bytes alike; only the descriptors show
        // whether the wire holds what the server's message declares.
        Descriptors.Descriptor type = LocationRequestMessage.getDescriptor().findMessageTypeByName("LocationRequest");
        DynamicMessage dynamic = DynamicMessage.parseFrom(type, bytes);
        assertEquals(777L, dynamic.getField(type.findFieldByName("timestamp")));
        DynamicMessage dynamicScan = (DynamicMessage) ((List<?>) dynamic.getField(type.findFieldByName("wifi_scans"))).get(0);
        Descriptors.Descriptor scanType = dynamicScan.getDescriptorForType();
        assertEquals(1000L, dynamicScan.getField(scanType.findFieldByName("timestamp")));
        DynamicMessage ap = (DynamicMessage) ((List<?>) dynamicScan.getField(scanType.findFieldByName("access_points"))).get(0);
        assertEquals(0xC8AF4000C331L, ap.getField(ap.getDescriptorForType().findFieldByName("mac")));
        assertEquals(-61, ap.getField(ap.getDescriptorForType().findFieldByName("level")));
        DynamicMessage particle = (DynamicMessage) ((List<?>) dynamic.getField(type.findFieldByName("particles"))).get(0);
        assertEquals(1.5f, particle.getField(particle.getDescriptorForType().findFieldByName("x")));
        assertEquals(2, particle.getField(particle.getDescriptorForType().findFieldByName("floor")));
        assertEquals(Arrays.asList("wifi", "fine"), ((DynamicMessage) dynamic.getField(type.findFieldByName("user_data")))
                .getField(UserDataProto.getDescriptor().findMessageTypeByName("UserData").findFieldByName("permission")));
    }
}
