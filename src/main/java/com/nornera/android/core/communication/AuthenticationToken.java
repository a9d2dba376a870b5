package com.nornera.android.core.communication;

import android.content.Context;

import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

import org.json.JSONObject;

/**
 * OAuth2 client credentials and the access token obtained with them, persisted through the JSON
 * model. The token endpoint is given by the subclass.
 */
public abstract class AuthenticationToken
    extends PersistentJsonableModel
{
    @JsonableModel.JsonField(key = JSONMapping.AuthenticationToken.KEY_TOKEN_KEY)
    private String token;

    /**
     * Stored as the wall-clock time at which the token expires, in milliseconds.
     */
    @JsonableModel.JsonField(key = JSONMapping.AuthenticationToken.KEY_TOKEN_EXPIRATION)
    private long expiration;

    @JsonableModel.JsonField(key = JSONMapping.AuthenticationToken.KEY_APP_ID)
    private String clientId;

    @JsonableModel.JsonField(key = JSONMapping.AuthenticationToken.KEY_APP_SECRET)
    private String clientSecret;

    private final RestfulMethod tokenEndpoint;

    public AuthenticationToken(int version, RestfulMethod tokenEndpoint)
    {
        super(version);
        this.tokenEndpoint = tokenEndpoint;
    }

    /**
     * @return the access token, or null when there is none or it has expired.
     */
    public synchronized String getToken()
    {
        return System.currentTimeMillis() < expiration ? token : null;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getClientSecret()
    {
        return clientSecret;
    }

    public RestfulMethod getTokenEndpoint()
    {
        return tokenEndpoint;
    }

    /**
     * Sets new credentials; a token obtained with other credentials is dropped.
     */
    public synchronized void setCredentials(Context context, String clientId, String clientSecret)
    {
        if (clientId == null ? this.clientId != null : !clientId.equals(this.clientId))
        {
            token = null;
            expiration = 0;
        }
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        save(context);
    }

    /**
     * Stores the token of a token response ({"access_token": …, "expires_in": seconds}).
     */
    public synchronized void setTokenResponse(Context context, JSONObject response)
    {
        token = response.optString(JSONMapping.AuthenticationToken.KEY_TOKEN_KEY, null);
        expiration = System.currentTimeMillis() + response.optLong(JSONMapping.AuthenticationToken.KEY_TOKEN_EXPIRATION, 0) * 1000L;
        save(context);
    }
}
