package com.nornera.android.core.communication;

import com.nornera.android.core.communication.util.RestfulMethod;

/**
 * Endpoints of the core itself.
 */
public final class APIConstants
{
    private static final RestfulMethod CRITICAL_ERROR = RestfulMethod.post("https://sdk-logs.vendor.example/v1/critical_error");

    private APIConstants()
    {
    }

    public static RestfulMethod criticalErrorM()
    {
        return CRITICAL_ERROR.createQuery();
    }
}
