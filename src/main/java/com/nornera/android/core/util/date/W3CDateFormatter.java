package com.nornera.android.core.util.date;

/**
 * The W3C date and time forms (a profile of ISO 8601), most precise first.
 */
public final class W3CDateFormatter
{
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd",
            "yyyy-MM",
            "yyyy"
    };

    private W3CDateFormatter()
    {
    }

    public static String[] getPatterns()
    {
        return PATTERNS.clone();
    }
}
