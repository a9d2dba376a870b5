package com.nornera.android.core.exception;

/**
 * Public counterpart of the internal communication.exception.NetworkUnavailableException.
 */
public class NetworkUnavailableException extends NorneRaAPIException
{
    public NetworkUnavailableException(String message, Exception cause)
    {
        super(message, cause);
    }
}
