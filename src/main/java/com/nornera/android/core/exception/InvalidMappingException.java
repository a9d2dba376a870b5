package com.nornera.android.core.exception;

/**
 * A JSON document that does not fit the model it is mapped to.
 */
public class InvalidMappingException extends NorneRaException
{
    public InvalidMappingException(String message)
    {
        super(message);
    }

    public InvalidMappingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
