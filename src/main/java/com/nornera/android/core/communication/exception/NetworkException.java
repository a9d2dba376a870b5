package com.nornera.android.core.communication.exception;

import com.nornera.android.core.exception.NorneRaException;

/**
 * A request that failed on the network or with an HTTP error status.
 */
public class NetworkException extends NorneRaException
{
    public NetworkException(String message)
    {
        super(message);
    }

    public NetworkException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public NetworkException(String message, String url)
    {
        super(message + " at url " + url);
    }

    public NetworkException(Throwable cause, String url)
    {
        super(getFormattedMessage(cause) + " at url " + url, cause);
    }

    public NetworkException(String statusMessage, int statusCode, String url)
    {
        super("HTTP " + statusCode + " " + statusMessage + " at url " + url);
    }
}
