package com.nornera.android.ads;

import android.content.Context;
import android.text.TextUtils;

import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.core.serialization.json.PersistentJsonableModel;

/**
 * The options of the ads SDK, one instance per process. Every change is stored, so the options
 * given at init are still known after a restart.
 */
public final class NorneRaOptions extends PersistentJsonableModel
{
  private static NorneRaOptions instance;

  private final Context context;

  @JsonableModel.JsonField(key = "ads_key")
  private String adsKey;

  @JsonableModel.JsonField(key = "log_enabled")
  private boolean logEnabled;

  /**
   * The development device ids, joined with commas.
   */
  @JsonableModel.JsonField(key = "development_devices")
  private String developmentDevices;

  private NorneRaOptions(Context context)
  {
    super(0);
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    restore(this.context);
  }

  public static synchronized NorneRaOptions getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new NorneRaOptions(context);
    }
    return instance;
  }

  public String getAdsKey()
  {
    return adsKey;
  }

  public void setAdsKey(String adsKey)
  {
    this.adsKey = adsKey;
    save(context);
  }

  public boolean isLogEnabled()
  {
    return logEnabled;
  }

  public void setLogEnabled(boolean logEnabled)
  {
    this.logEnabled = logEnabled;
    save(context);
  }

  public String[] getDevelopmentDevices()
  {
    return TextUtils.isEmpty(developmentDevices) ? new String[0] : developmentDevices.split(",");
  }

  public void setDevelopmentDevices(String[] developmentDevices)
  {
    this.developmentDevices = developmentDevices == null ? null : TextUtils.join(",", developmentDevices);
    save(context);
  }

  @Override
  public String getUniqueName()
  {
    return "NorneRaAdsOptions";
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
