// The location messages' part of the start: a location request, a battery event and a location result built as the location SDK builds and reads them, written to bytes and read back.
package com.dradero.example;

import android.app.Activity;
import android.net.wifi.ScanResult;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.TextFormat;
import com.nornera.android.location.private_.BatteryState;
import com.nornera.android.location.private_.BatteryStatus;
import com.nornera.android.location.private_.DeviceRequestParamsFactory;
import com.nornera.android.location.private_.LocationEventProto;
import com.nornera.android.location.private_.LocationPointProto;
import com.nornera.android.location.private_.LocationRequestMessage;
import com.nornera.android.location.private_.LocationResultProto;
import com.nornera.android.location.private_.UserDataProto;
import com.nornera.android.location.private_.WifiScanEntry;
import com.nornera.android.location.private_.WifiScanResult;

import java.util.Collections;

public final class ProtoPart {
    private ProtoPart() {
    }

    public static void run(Activity activity) throws Exception {
        ScanResult accessPoint = new ScanResult();
        accessPoint.BSSID = "c8:af:40:00:c3:31";
        accessPoint.SSID = "example";
        accessPoint.level = -61;
        UserDataProto.UserData.UserDataBuilder userData = UserDataProto.UserData.newBuilder();
        DeviceRequestParamsFactory.create(activity).fillRequest(userData);
        LocationRequestMessage.LocationRequest request = LocationRequestMessage.LocationRequest.newBuilder()
                .setUserData(userData.build())
                .setTimestamp(System.currentTimeMillis())
                .addAllWifiScans(Collections.singletonList(
                        WifiScanResult.fromScan(Collections.singletonList(new WifiScanEntry(accessPoint)), System.currentTimeMillis()).toProto()))
                .addAllParticles(Collections.singletonList(LocationPointProto.LocationPoint.newBuilder().setX(1.5f).setY(2f).setFloor(1).build()))
                .build();
        byte[] bytes = request.toByteArray();
        LocationRequestMessage.LocationRequest read = LocationRequestMessage.LocationRequest.PARSER.parseFrom(bytes);
        // The request class has getters only for what the SDK reads; its descriptor shows the rest.
        System.out.println("proto: location request, " + bytes.length + " bytes, os " + read.getUserData().getOsType() + ": "
                + TextFormat.shortDebugString(DynamicMessage.parseFrom(LocationRequestMessage.getDescriptor().findMessageTypeByName("LocationRequest"), bytes)));

        // The battery codes are the SDK's own (3: good health, 11: charging), as BatteryStatus reads them from the battery intent.
        BatteryStatus battery = new BatteryStatus.BatteryInfoBuilder().setLevel(0.45f).setTemperature(312).setStatus(11).setHealth(3).build();
        LocationEventProto.LocationEvent event = LocationEventProto.LocationEvent.PARSER.parseFrom(new BatteryState(battery).toProto().toByteArray());
        System.out.println("proto: battery event: level " + event.getBatteryInfo().getLevel() + ", " + event.getBatteryInfo().getStatus()
                + ", " + event.getBatteryInfo().getHealth());

        byte[] answer = LocationResultProto.LocationResult.newBuilder()
                .setLocationPoint(LocationPointProto.LocationPoint.newBuilder().setX(12.5f).setY(-3f).setFloor(1).setPrecision(2.25).build())
                .setLatitude(-8.05).setLongitude(-34.9).build().toByteArray();
        LocationResultProto.LocationResult result = LocationResultProto.LocationResult.PARSER.parseFrom(answer);
        System.out.println("proto: location result: " + result.getLatitude() + ", " + result.getLongitude() + ", point ("
                + result.getLocationPoint().getX() + ", " + result.getLocationPoint().getY() + ") on floor " + result.getLocationPoint().getFloor());
    }
}
