package com.nornera.android.core.communication;

import com.nornera.android.core.communication.builders.HttpRequestBuilder;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;

/**
 * Builds the token request of an AuthenticationToken and adds the token to other requests.
 */
public abstract class AuthRequestBuilder<T> extends HttpRequestBuilder<T>
{
    private final AuthenticationToken authenticationToken;

    public AuthRequestBuilder(ErrorHandlerManager errorHandler, AuthenticationToken authenticationToken)
    {
        super(errorHandler);
        this.authenticationToken = authenticationToken;
    }

    public AuthenticationToken getAuthenticationToken()
    {
        return authenticationToken;
    }

    public abstract void addTokenToRequest(HttpRequestParams params) throws Throwable;

    public abstract void onAuthCompleted(T authResult);
}
