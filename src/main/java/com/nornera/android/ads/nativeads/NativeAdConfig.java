package com.nornera.android.ads.nativeads;

import com.nornera.android.ads.core.AdConfig;
import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONObject;

/**
 * The config of native ad requests made for lists.
 */
public class NativeAdConfig extends AdConfig
{
  public NativeAdConfig()
  {
  }

  public NativeAdConfig(JSONObject json) throws InvalidMappingException
  {
    parseFromJSON(json);
  }
}
