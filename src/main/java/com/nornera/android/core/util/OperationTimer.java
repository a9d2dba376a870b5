package com.nornera.android.core.util;

import android.os.SystemClock;

/**
 * Measures the milliseconds since it was created.
 */
public class OperationTimer
{
    private final long start = SystemClock.elapsedRealtime();

    public long getDuration()
    {
        return SystemClock.elapsedRealtime() - start;
    }
}
