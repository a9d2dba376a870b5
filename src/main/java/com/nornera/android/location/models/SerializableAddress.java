package com.nornera.android.location.models;

import android.location.Address;

import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * A postal address that can be kept as JSON, made from the platform's {@link Address}.
 */
public class SerializableAddress extends JsonableModel
{

    private static final long serialVersionUID = 1L;

    @JsonField(key = "country_name")
    private String countryName;

    @JsonField(key = "country_code")
    private String countryCode;

    @JsonField(key = "admin_area")
    private String adminArea;

    @JsonField(key = "sub_admin_area")
    private String subAdminArea;

    @JsonField(key = "locality")
    private String locality;

    @JsonField(key = "sub_locality")
    private String subLocality;

    @JsonField(key = "postal_code")
    private String postalCode;

    @JsonField(key = "thoroughfare")
    private String thoroughfare;

    @JsonField(key = "sub_thoroughfare")
    private String subThoroughfare;

    @JsonField(key = "locale")
    private String locale;

    public SerializableAddress()
    {
    }

    public SerializableAddress(Address address)
    {
        countryName = address.getCountryName();
        countryCode = address.getCountryCode();
        adminArea = address.getAdminArea();
        subAdminArea = address.getSubAdminArea();
        locality = address.getLocality();
        subLocality = address.getSubLocality();
        postalCode = address.getPostalCode();
        thoroughfare = address.getThoroughfare();
        subThoroughfare = address.getSubThoroughfare();
        locale = address.getLocale() != null ? address.getLocale().toString() : null;
    }

    public String getCountryName()
    {
        return countryName;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * @return the three-letter ISO code of the country, or null when it is not known.
     */
    public String getIsoCountryAlpha3()
    {
        try
        {
            return countryCode != null ? new Locale("", countryCode).getISO3Country() : null;
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }

    public String getAdminArea()
    {
        return adminArea;
    }

    public String getSubAdminArea()
    {
        return subAdminArea;
    }

    public String getLocality()
    {
        return locality;
    }

    public String getSubLocality()
    {
        return subLocality;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public String getThoroughfare()
    {
        return thoroughfare;
    }

    public String getSubThoroughfare()
    {
        return subThoroughfare;
    }

    public String getLocale()
    {
        return locale;
    }

    @Override
    public String toString()
    {
        return "SerializableAddress{" + thoroughfare + " " + subThoroughfare + ", " + locality + ", " + adminArea + ", " + countryCode + "}";
    }
}
