package com.nornera.android.location.private_;

import android.location.Location;
import android.support.annotation.Nullable;

import com.nornera.android.location.models.SerializableAddress;

/**
 * Holds a single address with the coordinates it was stored for. Access is synchronized.
 */
public final class AddressCache
{

    private SerializableAddress address;

    private double latitude;

    private double longitude;

    @Nullable
    public synchronized SerializableAddress getAddressNear(double latitude, double longitude)
    {
        if (address != null)
        {
            float[] result = new float[3];
            Location.distanceBetween(latitude, longitude, this.latitude, this.longitude, result);
            // result[0] is the distance in metres. Only a point within 10 m of the stored
            // coordinates gets the address.
            if (result[0] < 10)
            {
                return address;
            }
        }
        return null;
    }

    public synchronized void setAddress(SerializableAddress address, double latitude, double longitude)
    {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
