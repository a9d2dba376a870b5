package com.nornera.android.core.communication.builders;

import com.nornera.android.core.communication.AuthRequestBuilder;
import com.nornera.android.core.communication.RequestOverview;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;

/**
 * Builds the params of one request and converts its answer to T.
 */
public abstract class HttpRequestBuilder<T>
{
    private ErrorHandlerManager errorHandler;
    private boolean authEnabled = true;

    public HttpRequestBuilder(ErrorHandlerManager errorHandler)
    {
        this.errorHandler = errorHandler;
    }

    public abstract T convert(byte[] response) throws Throwable;

    public abstract HttpRequestParams build() throws Throwable;

    /**
     * The builder of the token request that this request needs, or null for a request without
     * authentication.
     */
    public AuthRequestBuilder<?> getAuthenticationBuilder()
    {
        return null;
    }

    /**
     * Only a request that has an authentication builder can authenticate.
     */
    public boolean isAuthEnabled()
    {
        return authEnabled && getAuthenticationBuilder() != null;
    }

    public void disableAuth()
    {
        authEnabled = false;
    }

    public ErrorHandlerManager getErrorHandler()
    {
        return errorHandler;
    }

    public void setErrorHandlerManager(ErrorHandlerManager errorHandler)
    {
        this.errorHandler = errorHandler;
    }

    /**
     * Called with the metrics of every finished request.
     */
    public void handleRequestOverview(RequestOverview requestOverview)
    {
    }
}
