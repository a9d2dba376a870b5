package com.nornera.android.location.private_;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.Validator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Class which provides multiple helper methods to work with the Android {@link android.location.Geocoder}
 */
public final class GeocoderHelper
{

    private static final String TAG = Logger.makeTag(GeocoderHelper.class);

    private GeocoderHelper()
    {
    }

    /**
     * Returns the first address, after merging, that has all nine fields non-empty; otherwise the
     * last merged address, or null when the context is null or the geocoder gives nothing.
     */
    @Nullable
    public static Address getAddressFromLocation(Context context, double latitude, double longitude)
    {

        Address address = null;

        if (context != null)
        {

            // Build the geocoder and get the list of addresses for this location
            List<Address> addresses = null;
            try
            {
                // Asks for up to 10 candidates in English; an IOException or NullPointerException
                // is swallowed and leaves the list null, so the method returns null.
                addresses = new Geocoder(context.getApplicationContext(),
                        Locale.ENGLISH).getFromLocation(latitude, longitude, 10);
            }
            catch (NullPointerException | IOException exception)
            {
            }

            // Check if there where addresses returned from the geocoder
            if(addresses != null)
            {

                // The address merged from the previous iterations
                Address lastAddress = null;

                // Get the list of addresses iterator
                Iterator<Address> addressesIterator = addresses.iterator();

                // Loop the full list of addresses
                while(addressesIterator.hasNext())
                {
                    // Each later candidate only fills fields still null on the merged address;
                    // fields already set are never overwritten, so earlier candidates take
                    // precedence.
                    address = addressesIterator.next();
                    if(lastAddress != null)
                    {

                        // Fill the information from each address on the last one if necessary
                        if(lastAddress.getCountryName() == null)
                        {
                            // Only a null field is filled; an empty string counts as present here,
                            // yet it still fails the completeness check below.
                            lastAddress.setCountryName(address.getCountryName());
                        }

                        if(lastAddress.getCountryCode() == null)
                        {
                            lastAddress.setCountryCode(address.getCountryCode());
                        }

                        if(lastAddress.getAdminArea() == null)
                        {
                            lastAddress.setAdminArea(address.getAdminArea());
                        }

                        if(lastAddress.getSubAdminArea() == null)
                        {
                            lastAddress.setSubAdminArea(address.getSubAdminArea());
                        }

                        if(lastAddress.getLocality() == null)
                        {
                            lastAddress.setLocality(address.getLocality());
                        }

                        if(lastAddress.getSubLocality() == null)
                        {
                            lastAddress.setSubLocality(address.getSubLocality());
                        }

                        if(lastAddress.getPostalCode() == null)
                        {
                            lastAddress.setPostalCode(address.getPostalCode());
                        }

                        if(lastAddress.getThoroughfare() == null)
                        {
                            lastAddress.setThoroughfare(address.getThoroughfare());
                        }

                        if(lastAddress.getSubThoroughfare() == null)
                        {
                            lastAddress.setSubThoroughfare(address.getSubThoroughfare());
                        }

                        // Continue with the merged address
                        address = lastAddress;

                    }

                    // If we have a full address (with the minimum required tags), return it
                    if (address != null && Validator.areNotNullNorEmpty(
                            address.getCountryName(),
                            address.getCountryCode(),
                            address.getAdminArea(),
                            address.getSubAdminArea(),
                            address.getPostalCode(),
                            address.getThoroughfare(),
                            address.getSubThoroughfare(),
                            address.getLocality(),
                            address.getSubLocality()))
                    {
                        // Stops at the first complete merge, so the remaining candidates are not
                        // read.
                        return address;
                    }

                    // Set the current address as the last
                    lastAddress = address;

                }

            }

        }

        // When no merge is complete this is the merged result of all candidates, which can have
        // missing fields.
        return address;

    }

}
