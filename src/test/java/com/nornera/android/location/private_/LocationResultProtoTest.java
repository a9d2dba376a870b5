package com.nornera.android.location.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LocationResultProtoTest {
    @Test
    public void resultRoundTripsWithItsLocationPoint() throws Exception {
        LocationResultProto.LocationResult sent = LocationResultProto.LocationResult.newBuilder()
                .setLocationPoint(LocationPointProto.LocationPoint.newBuilder()
                        .setX(12.5f).setY(-3f).setFloor(1).setPrecision(2.25).build())
                .setRetailId("retail-9")
                .setLatitude(-8.05)
                .build();

        LocationResultProto.LocationResult read = LocationResultProto.LocationResult.PARSER.parseFrom(sent.toByteArray());
        assertTrue(read.hasLocationPoint());
        LocationPointProto.LocationPoint point = read.getLocationPoint();
        assertEquals(12.5f, point.getX(), 0);
        assertEquals(-3f, point.getY(), 0);
        assertEquals(1, point.getFloor());
        assertEquals(2.25, point.getPrecision(), 0);
        assertEquals("retail-9", read.getRetailId().toStringUtf8());
        assertEquals(-8.05, read.getLatitude(), 0);
        assertSame(LocationPointProto.getDescriptor().findMessageTypeByName("LocationPoint"),
                LocationResultProto.getDescriptor().findMessageTypeByName("LocationResult")
                        .findFieldByName("locationPoint").getMessageType());
    }
}
