package com.nornera.android.location.private_;

/**
 * Whether the SDK runs in its test mode; the build decides it.
 */
final class TestMode
{
    private static volatile boolean enabled;

    private TestMode()
    {
    }

    static void setEnabled(boolean enabled)
    {
        TestMode.enabled = enabled;
    }
}
