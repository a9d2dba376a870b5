package com.nornera.android.core.communication.exception;

/**
 * No network connection is available.
 */
public class NetworkUnavailableException extends NetworkException
{
    public NetworkUnavailableException()
    {
        super("No network connection available");
    }
}
