package com.nornera.android.core.communication.exception;

/**
 * The server answered 401.
 */
public class UnauthorizedException extends NetworkException
{
    public UnauthorizedException(String message)
    {
        super(message);
    }
}
