package com.nornera.android.location.private_;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VectorProtoTest {
    @Test
    public void vectorRoundTripsThroughItsBytes() throws Exception {
        VectorProto.Vector sent = VectorProto.Vector.newBuilder().setX(1.5).setY(-2).setZ(3.25).build();
        VectorProto.Vector read = VectorProto.Vector.PARSER.parseFrom(sent.toByteArray());
        assertEquals(1.5, read.getX(), 0);
        assertEquals(-2, read.getY(), 0);
        assertEquals(3.25, read.getZ(), 0);
    }
}
