package com.nornera.android.core.exception;

/**
 * The SDK is not available, for example after a critical error.
 */
public class NorneRaUnavailableException extends NorneRaAPIException
{
    public NorneRaUnavailableException(String message)
    {
        super(message);
    }
}
