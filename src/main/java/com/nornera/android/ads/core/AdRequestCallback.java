package com.nornera.android.ads.core;

import android.content.Context;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.Advertisement;

/**
 * One ad request for the {@link AdRequestDispatcher}: its params, and what to do with the ad of
 * type A (whose config, if any, is of type C) or with the error. Both are called on a background
 * thread.
 */
public abstract class AdRequestCallback<A extends Advertisement, C>
{
  private final Context context;
  private final AdRequestParams requestParams;

  public AdRequestCallback(Context context, AdRequestParams requestParams)
  {
    this.context = context;
    this.requestParams = requestParams;
  }

  public Context getContext()
  {
    return context;
  }

  public AdRequestParams getRequestParams()
  {
    return requestParams;
  }

  public abstract void onSuccess(A ad);

  public abstract void onFailure(AdError error);
}
