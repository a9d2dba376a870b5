package com.nornera.android.ads.profile;

import android.content.Context;

import com.nornera.android.core.profile.UserRequestParamsFactory;

/**
 * Gathers the device and app fields of the ads requests.
 */
public final class UserProfileProvider
{
  private UserProfileProvider()
  {
  }

  public static UserProfileSerializer getSerializer(Context context)
  {
    return new UserRequestParamsFactory<>(UserProfileSerializer.class).getUserRequestParams(context);
  }
}
