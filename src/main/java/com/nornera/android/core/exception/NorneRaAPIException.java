package com.nornera.android.core.exception;

/**
 * The public error that the SDKs hand to the developer.
 */
public class NorneRaAPIException extends NorneRaException
{
    public NorneRaAPIException(String message)
    {
        super(message);
    }

    public NorneRaAPIException(String message, Exception cause)
    {
        super(message, cause);
    }
}
