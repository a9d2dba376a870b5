package com.nornera.android.core.communication.util;

/**
 * Life cycle of a request.
 */
public enum LoadState
{
    INACTIVE,
    RUNNING,
    FINISHED,
    CANCELED
}
