package com.nornera.android.core.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * iCalendar (RFC 5545) date-time in UTC, e.g. 20240131T235900Z.
 */
public final class RFC5545DateFormatter
{
    private RFC5545DateFormatter()
    {
    }

    public static String formatDateTime(Date date)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
