package com.nornera.android.core.config;

/**
 * Calls its listener periodically until finished.
 */
public interface Reloader
{
    void start();

    void finish();

    void changeInterval(long selfUpdateInterval);
}
