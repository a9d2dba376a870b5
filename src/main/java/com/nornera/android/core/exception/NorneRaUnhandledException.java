package com.nornera.android.core.exception;

/**
 * Wraps an unexpected throwable.
 */
public class NorneRaUnhandledException extends NorneRaException
{
    public NorneRaUnhandledException(Throwable cause)
    {
        super(getFormattedMessage(cause), cause);
    }

    public NorneRaUnhandledException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
