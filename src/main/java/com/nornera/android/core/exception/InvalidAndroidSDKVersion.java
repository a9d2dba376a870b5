package com.nornera.android.core.exception;

/**
 * The device runs an Android version that the SDK does not support.
 */
public class InvalidAndroidSDKVersion extends NorneRaException
{
    public InvalidAndroidSDKVersion(String message)
    {
        super(message);
    }
}
