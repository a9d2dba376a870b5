package com.nornera.android.core.communication.exception;

/**
 * A request that did not complete in time.
 */
public class TimeoutException extends NetworkException
{
    public TimeoutException(String message)
    {
        super(message);
    }

    public TimeoutException(String message, String url, Throwable cause)
    {
        super(message + " at url " + url, cause);
    }
}
