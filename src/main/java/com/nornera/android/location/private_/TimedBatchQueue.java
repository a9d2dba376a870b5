package com.nornera.android.location.private_;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds items until their delay ends and hands over, in one batch on the scheduler's thread, every
 * item that is due by then.
 */
abstract class TimedBatchQueue<T>
{
    private final Handler scheduler;
    private final Map<T, Long> dueTimes = new LinkedHashMap<>();

    private final Runnable flush = new Runnable()
    {
        @Override
        public void run()
        {
            List<T> batch = new ArrayList<>();
            long now = SystemClock.uptimeMillis();
            for (Iterator<Map.Entry<T, Long>> it = dueTimes.entrySet().iterator(); it.hasNext(); )
            {
                Map.Entry<T, Long> entry = it.next();
                if (entry.getValue() <= now)
                {
                    batch.add(entry.getKey());
                    it.remove();
                }
            }
            reschedule();
            if (!batch.isEmpty())
            {
                onBatchReady(batch);
            }
        }
    };

    TimedBatchQueue(Handler scheduler)
    {
        this.scheduler = scheduler;
    }

    public abstract void onBatchReady(List<T> items);

    /**
     * The item is due after the delay; scheduling it again moves its time.
     */
    void schedule(long delayMs, T item)
    {
        dueTimes.put(item, SystemClock.uptimeMillis() + Math.max(0, delayMs));
        reschedule();
    }

    void remove(T item)
    {
        dueTimes.remove(item);
        reschedule();
    }

    private void reschedule()
    {
        scheduler.removeCallbacks(flush);
        if (!dueTimes.isEmpty())
        {
            long next = Long.MAX_VALUE;
            for (long due : dueTimes.values())
            {
                next = Math.min(next, due);
            }
            scheduler.postAtTime(flush, next);
        }
    }
}
