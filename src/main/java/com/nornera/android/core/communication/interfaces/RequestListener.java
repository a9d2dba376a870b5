package com.nornera.android.core.communication.interfaces;

import com.nornera.android.core.exception.NorneRaException;

/**
 * Receives the outcome of a request: exactly one of the two methods is called.
 */
public interface RequestListener<T>
{
    void onRequestFinished(T result);

    void onRequestFailed(NorneRaException e);
}
