package com.nornera.android.core.locale;

import com.nornera.android.core.communication.JSONMapping;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a Locale as a request value.
 */
public final class LocaleHelper
{
    private LocaleHelper()
    {
    }

    /**
     * For example "pt_BR", or "en" without a country.
     */
    public static String localeToString(Locale locale)
    {
        String country = locale.getCountry();
        return country == null || country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    public static void putLocale(Locale locale, JSONObject json) throws JSONException
    {
        json.put(JSONMapping.Locale.KEY_OBJECT, localeToString(locale));
    }
}
