package com.nornera.android.location;

/**
 * A part of the location engine whose lifecycle the {@link LocationRequest} hub drives.
 */
public interface LocationComponent
{
    void start();

    void stop();

    void pause();

    void resume();
}
