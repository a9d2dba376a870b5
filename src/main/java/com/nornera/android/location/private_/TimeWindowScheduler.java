/*
 * Computes the delay until the nearest of three fixed windows, 12:00, 12:30 and 13:00, whose
 * calendars TimeUtils builds once at construction, then adds up to ten minutes of random jitter.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TimeWindowScheduler
{

    private static final int MAX_JITTER_MS = (int) TimeUnit.MINUTES.toMillis(10);

    private List<Calendar> windows = new ArrayList<>();

    public TimeWindowScheduler()
    {
        initWindows();
    }

    public long getNextDelay()
    {
        long now = System.currentTimeMillis();
        long delay = Long.MAX_VALUE;
        // Only windows still ahead of now count, and the nearest wins. At 12:10 the 12:30 window
        // gives 20 minutes, which the jitter turns into 20 to 30 minutes.
        for (Calendar calendar : windows)
        {
            long nextWindow = calendar.getTimeInMillis();
            if(now < nextWindow)
            {
                long nextDelay = nextWindow - now;
                if(nextDelay < delay)
                {
                    delay = nextDelay;
                }
            }
        }

        return addJitter(delay);
    }

    private long addJitter(long delay)
    {
        long randomJitter = new Random().nextInt(MAX_JITTER_MS + 1);
        long totalDelay = randomJitter + delay;
        // With no window ahead the delay stays Long.MAX_VALUE and is returned unchanged, since
        // adding jitter to it would overflow to a negative value.
        return (delay != Long.MAX_VALUE) ? totalDelay : Long.MAX_VALUE;
    }

    private void initWindows()
    {
        windows.add(TimeUtils.getCalendarForHour(12, 0));
        windows.add(TimeUtils.getCalendarForHour(12, 30));
        windows.add(TimeUtils.getCalendarForHour(13, 0));
    }



}
