package com.nornera.android.core.communication.util;

import com.nornera.android.core.communication.requests.HttpRequest;
import com.nornera.android.core.communication.requests.HttpUrlConnectionRequest;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;

/**
 * Creates the HTTP request that runs a set of params.
 */
public final class HttpClientFactory
{
    private HttpClientFactory()
    {
    }

    public static HttpRequest newHttpClientRequest(HttpRequestParams params, ErrorHandlerManager errorHandler)
    {
        return new HttpUrlConnectionRequest(params, errorHandler);
    }
}
