package com.nornera.android.core.config;

/**
 * Receives the ticks of a Reloader.
 */
public interface ReloaderListener
{
    void onTimeToReload();

    void onError(Throwable throwable);
}
