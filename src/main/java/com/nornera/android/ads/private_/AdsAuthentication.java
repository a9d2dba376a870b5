package com.nornera.android.ads.private_;

import android.content.Context;

import com.nornera.android.core.communication.AuthenticationId;

public class AdsAuthentication extends AuthenticationId
{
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
    // This fixed name keeps the ads credentials apart from other AuthenticationId subclasses.
    return "AdsAuthenticationId";
  }
}
