package com.nornera.android.core.exception;

/**
 * Maps the error codes of one category (the text before the first ".") to exceptions.
 */
public interface ErrorHandler
{
    boolean shouldHandler(String errorCategory);

    /**
     * Throws the exception that the given error code maps to.
     */
    void handle(String specificError) throws NorneRaException;
}
