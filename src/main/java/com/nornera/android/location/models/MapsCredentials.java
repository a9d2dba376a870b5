package com.nornera.android.location.models;

import android.content.Context;

import com.nornera.android.core.communication.AuthenticationToken;
import com.nornera.android.location.private_.ApiEndpoints;

/**
 * The maps key and secret of the app and the access token got with them from the maps service.
 */
public class MapsCredentials extends AuthenticationToken
{

    private static final long serialVersionUID = 1L;

    private static final int VERSION = 1;

    /**
     * Restores the credentials stored before.
     */
    public MapsCredentials(Context context)
    {
        super(VERSION, ApiEndpoints.OAUTH_TOKEN);
        restore(context);
    }

    public MapsCredentials(Context context, String key, String secret)
    {
        this(context);
        setCredentials(context, key, secret);
    }

    @Override
    public String getUniqueName()
    {
        return "MapsCredentials";
    }

    @Override
    protected void onUpgrade(int version, String json)
    {
    }

    @Override
    protected void onDowngrade(int version, String json)
    {
    }
}
