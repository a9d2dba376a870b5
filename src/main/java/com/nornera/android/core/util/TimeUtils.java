package com.nornera.android.core.util;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;

public final class TimeUtils
{
    private TimeUtils(){}

    /**
     * Hour of day, 0 to 23, in the device's default time zone.
     */
    public static int getCurrentHour()
    {
        Calendar c = Calendar.getInstance();
        c.setTime( new Date() );
        return c.get( Calendar.HOUR_OF_DAY );
    }

    /**
     * Compares the specified time, expressed as the result of {@link SystemClock#elapsedRealtime()}, with the current elapsed realtime, to verify
     * if enough time has elapsed between them.
     */
    public static boolean hasElapsedEnoughTime( long time, long enoughTime )
    {
        // A time of 0 counts as never happened, so it always reports enough time elapsed.
        return time == 0 || ( SystemClock.elapsedRealtime() - time ) >= enoughTime;
    }

    /**
     * Converts an elapsed interval, expressed as the result of {@link SystemClock#elapsedRealtime()} to a date.
     */
    public static long convertElapsedIntervalToDate( long elapsedInterval )
    {
        // Example: wall clock 1,000,000, elapsed realtime 400,000 and interval 350,000 give
        // 950,000, which is 50 s ago. Changing the wall clock shifts the result.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedInterval;
    }

    /**
     * Creates a new calendar instance with the specified hour and minutes, setting seconds and millis to zero.
     */
    public static Calendar getCalendarForHour( int hour, int minutes )
    {
        // The date stays today, so an hour already past is not moved to tomorrow. The lenient
        // calendar rolls values such as hour 25 into the next day.
        Calendar c = Calendar.getInstance();
        c.set( Calendar.HOUR_OF_DAY, hour );
        c.set( Calendar.MINUTE, minutes );
        c.set( Calendar.SECOND, 0 );
        c.set( Calendar.MILLISECOND, 0 );
        return c;
    }
}
