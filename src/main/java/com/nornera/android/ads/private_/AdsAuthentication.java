/*
 * Provides one lazily created, process-wide AdsAuthentication built from the first Context passed
 * in. getAppId reads the client id stored by its AuthenticationId base.
 */
package com.nornera.android.ads.private_;

import android.content.Context;

import com.nornera.android.core.communication.AuthenticationId;

public class AdsAuthentication extends AuthenticationId
{
  private static AdsAuthentication instance;

  /**
   * The stored ads key of the app, restored on first use.
   */
  public static synchronized AdsAuthentication getInstance(Context context)
  {
    // Synchronized so that concurrent first calls build a single instance. Later calls ignore
    // their context argument.
    if (instance == null)
    {
      instance = new AdsAuthentication(context);
    }
    return instance;
  }

  public static String getAppId(Context context)
  {
    return getInstance(context).getClientId();
  }

  public AdsAuthentication(Context context, String clientId)
  {
    super(context, clientId);
  }

  public AdsAuthentication(Context context)
  {
    super(context);
  }

  @Override
  public String getUniqueName()
  {
    return "AdsAuthenticationId";
  }
}
