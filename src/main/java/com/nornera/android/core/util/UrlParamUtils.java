package com.nornera.android.core.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the values of parsed URL parameters, each a String or a List of Strings.
 */
public final class UrlParamUtils
{
    private UrlParamUtils()
    {
    }

    /**
     * A list, which the parser makes of a value holding commas, is joined back.
     */
    public static String toString(Object value)
    {
        return value instanceof List ? TextUtils.join(",", (List<?>) value) : value != null ? value.toString() : null;
    }

    public static Integer toInteger(Object value)
    {
        String string = first(value);
        try
        {
            return string != null ? Integer.valueOf(string.trim()) : null;
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    public static List<Integer> toIntegerList(Object value)
    {
        List<Integer> result = new ArrayList<>();
        for (String string : toStringList(value))
        {
            Integer integer = toInteger(string);
            if (integer != null)
            {
                result.add(integer);
            }
        }
        return result;
    }

    public static Date toDate(Object value, String[] patterns)
    {
        String string = first(value);
        if (string == null)
        {
            return null;
        }
        for (String pattern : patterns)
        {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try
            {
                return format.parse(string);
            }
            catch (ParseException e)
            {
                // Try the next pattern
            }
        }
        return null;
    }

    public static List<Date> toDateList(Object value, String[] patterns)
    {
        List<Date> result = new ArrayList<>();
        for (String string : toStringList(value))
        {
            Date date = toDate(string, patterns);
            if (date != null)
            {
                result.add(date);
            }
        }
        return result;
    }

    private static List<String> toStringList(Object value)
    {
        List<String> result = new ArrayList<>();
        if (value instanceof List)
        {
            for (Object item : (List<?>) value)
            {
                if (item != null)
                {
                    result.add(item.toString());
                }
            }
        }
        else if (value != null)
        {
            result.add(value.toString());
        }
        return result;
    }

    private static String first(Object value)
    {
        List<String> values = toStringList(value);
        return values.isEmpty() ? null : values.get(0);
    }
}
