package com.nornera.android.ads.core;

import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONObject;

/**
 * The config of display and native ad requests.
 */
public class StandardAdConfig extends AdConfig
{
  public StandardAdConfig()
  {
  }

  public StandardAdConfig(JSONObject json) throws InvalidMappingException
  {
    parseFromJSON(json);
  }
}
