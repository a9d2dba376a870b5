package com.nornera.android.ads.core;

import android.content.Context;

import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

/**
 * The config the ad server sends with an ad, kept per ad type and ad unit so a failed request can
 * fall back to the last one received.
 */
public abstract class AdConfig extends PersistentJsonableModel
{
  public AdConfig()
  {
    super(0);
  }

  public static String getConfigKey(Context context, AdRequestParams requestParams)
  {
    return requestParams.getAdType().getFunctionalAdType(context).getValue() + ":" + requestParams.getAdUnitId();
  }

  @Override
  public synchronized boolean save(Context context, String key)
  {
    return super.save(context, key);
  }

  @Override
  public synchronized boolean restore(Context context, String key)
  {
    return super.restore(context, key);
  }

  @Override
  public String getUniqueName()
  {
    return "NorneRaAdsConfig";
  }

  @Override
  protected void onUpgrade(int oldVersion, String oldVersionModel)
  {
  }

  @Override
  protected void onDowngrade(int oldVersion, String oldVersionModel)
  {
  }
}
