package com.nornera.android.location.private_;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class LocationRequestMessageTest {
    @Test
    public void requestRoundTripsWithUserDataScansAndParticles() throws Exception {
        UserDataProto.UserData.UserDataBuilder userData = UserDataProto.UserData.newBuilder()
                .setOsType(Platforms.PlatformType.ANDROID)
                .setSdkCode(42)
                .addAllPermission(Arrays.asList("wifi", "fine"))
                .setGooglePlayServicesInfo(UserDataProto.GooglePlayServicesInfo.newBuilder().setClientVersion(7).build());
        LocationEventProto.WifiScan scan = LocationEventProto.WifiScan.newBuilder().setTimestamp(1000)
                .addAllAccessPoints(Collections.singletonList(
                        LocationEventProto.AccessPoint.newBuilder().setMac(0xC8AF4000C331L).setLevel(-61).build()))
                .build();
        LocationRequestMessage.LocationRequest sent = LocationRequestMessage.LocationRequest.newBuilder()
                .setUserData(userData.build())
                .addAllWifiScans(Collections.singletonList(scan))
                .addAllParticles(Collections.singletonList(
                        LocationPointProto.LocationPoint.newBuilder().setX(1.5f).setFloor(2).build()))
                .setTimestamp(777)
                .build();

        byte[] bytes = sent.toByteArray();
        LocationRequestMessage.LocationRequest read = LocationRequestMessage.LocationRequest.PARSER.parseFrom(bytes);
        assertEquals(Platforms.PlatformType.ANDROID, read.getUserData().getOsType());
        assertEquals(7, read.getUserData().getGooglePlayServicesInfo().getClientVersion());
        assertEquals(777, read.getTimestamp());
        assertFalse(read.hasIndoorTimestamp());
        assertArrayEquals(bytes, read.toByteArray());

        // Read back through the descriptors alone: the wire matches what they declare.
        Descriptors.Descriptor type = LocationRequestMessage.getDescriptor().findMessageTypeByName("LocationRequest");
        DynamicMessage dynamic = DynamicMessage.parseFrom(type, bytes);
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

    @Test
    public void descriptorsLoadWithTheirDependencies() {
        Descriptors.Descriptor request = LocationRequestMessage.getDescriptor().findMessageTypeByName("LocationRequest");
        assertSame(LocationEventProto.getDescriptor().findMessageTypeByName("WifiScanProto"),
                request.findFieldByName("wifi_scans").getMessageType());
        assertSame(LocationEventProto.getDescriptor().findMessageTypeByName("StepInfoProto"),
                request.findFieldByName("steps").getMessageType());
        assertSame(ApMeasureProto.getDescriptor().findMessageTypeByName("ApMeasure"),
                request.findFieldByName("apMeasure").getMessageType());
        assertSame(LocationPointProto.getDescriptor().findMessageTypeByName("LocationPoint"),
                request.findFieldByName("particles").getMessageType());
        assertSame(Platforms.PlatformType.getDescriptor(), UserDataProto.getDescriptor()
                .findMessageTypeByName("UserData").findFieldByName("os_type").getEnumType());
    }
}
