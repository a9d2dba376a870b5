package com.nornera.android.core.communication.builders;

import android.content.Context;

import com.nornera.android.core.communication.AuthRequestBuilder;
import com.nornera.android.core.communication.AuthenticationToken;
import com.nornera.android.core.communication.DataConverter;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.util.HttpUtils;

import org.json.JSONObject;

/**
 * The OAuth2 client-credentials token request.
 */
public class BaseAuthenticationRequestBuilder extends AuthRequestBuilder<JSONObject>
{
    private final Context context;

    public BaseAuthenticationRequestBuilder(Context context, AuthenticationToken token)
    {
        super(null, token);
        this.context = context;
    }

    @Override
    public JSONObject convert(byte[] response) throws Throwable
    {
        return DataConverter.JSON.convert(response);
    }

    @Override
    public HttpRequestParams build() throws Throwable
    {
        AuthenticationToken token = getAuthenticationToken();
        HttpRequestParams params = new HttpRequestParams(context, token.getTokenEndpoint());
        params.setHeaders(HttpUtils.getHeaderGroupForOauth(token.getClientId(), token.getClientSecret()));
        params.setBody(HttpUtils.getOauthBody());
        return params;
    }

    @Override
    public void addTokenToRequest(HttpRequestParams params)
    {
        String token = getAuthenticationToken().getToken();
        if (token != null)
        {
            params.addHeader("Authorization", "Bearer " + token);
        }
    }

    @Override
    public void onAuthCompleted(JSONObject authResult)
    {
        getAuthenticationToken().setTokenResponse(context, authResult);
    }
}
