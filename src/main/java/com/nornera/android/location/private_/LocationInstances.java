package com.nornera.android.location.private_;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nornera.android.core.communication.AuthenticationId;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.models.MapsCredentials;

/**
 * This class contains the instances used by the location module.
 */
public class LocationInstances
{

	private static MapsCredentials mapsCredentials;
	private static AuthenticationId authenticationId;

	/**
	 * Double-checked lazy creation; the field is not volatile.
	 */
	public static MapsCredentials getMapsCredentials(Context context)
	{
		if (mapsCredentials == null)
		{
			synchronized (LocationInstances.class)
			{
				if (mapsCredentials == null)
				{
					mapsCredentials = new MapsCredentials(context);
				}
			}
		}
		return mapsCredentials;
	}

	/**
	 * Replaces any credentials made earlier by getMapsCredentials.
	 */
	public static void initMapsCredentials(Context context, String key, String secret)
	{
		synchronized (LocationInstances.class)
		{
			mapsCredentials = new MapsCredentials(context, key, secret);
		}
	}

	public static AuthenticationId getAuthenticationId(Context context)
	{
		if (authenticationId == null)
		{
			synchronized (LocationInstances.class)
			{
				if (authenticationId == null)
				{
					// Created without a client id; getClientId then falls back to the location
					// model.
					authenticationId = new LocationAuthenticationId(context);
				}
			}
		}
		return authenticationId;
	}

	public static void setAuthenticationId(AuthenticationId auth)
	{
		synchronized (LocationInstances.class)
		{
			authenticationId = auth;
		}
	}

	public static void initAuthenticationId(Context context, String clientId)
	{
		synchronized (LocationInstances.class)
		{
			authenticationId = new LocationAuthenticationId(context, clientId);
		}
	}

	/**
	 * Returns the client id of the authentication id if available, and if not, the one of the location model.
	 * It may return null if neither is provided.
	 * @return The client id.
	 */
	@Nullable
	public static String getClientId(Context context)
	{
		AuthenticationId authenticationId = getAuthenticationId(context);
		String id = authenticationId.getClientId();
		if (Validator.isNullOrEmpty(id))
		{
			id = getMapsCredentials(context).getClientId();
		}
		return id;
	}

	/**
	 * Returns the authentication id if it has a client id, and if not, a new one using the client id of the
	 * location model.
	 * @return The client authentication id.
	 */
	public static AuthenticationId getClientAuthenticationId(Context context)
	{
		AuthenticationId authenticationId = getAuthenticationId(context);
		if (Validator.isNullOrEmpty(authenticationId.getClientId()))
		{
			// A fresh, unstored instance each call while the stored id has no client id.
			authenticationId = new LocationAuthenticationId(context, getMapsCredentials(context).getClientId());
		}
		return authenticationId;
	}
}
