package com.nornera.android.ads.core;

import android.content.Context;

import com.nornera.android.ads.NorneRaOptions;
import com.nornera.android.core.Environment;
import com.nornera.android.core.Module;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.Validator;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The modules and features of the ads SDK that errors are reported against, and that are turned
 * off when they fail.
 */
public final class AdsErrorCodes
{
  private AdsErrorCodes()
  {
  }

  /**
   * True when this device is one of the development devices given in the options.
   */
  public static boolean isDevMode(Context context)
  {
    return Arrays.asList(NorneRaOptions.getInstance(context).getDevelopmentDevices())
        .contains(Device.getAdOrDeviceId(context));
  }

  public static final class Modules
  {
    public static final AdsModule ADS = new AdsModule("Ads", null);
  }

  public static final class Feature
  {
    public static final AdsModule ADS = new AdsModule("Ads feature", Modules.ADS);
    public static final AdsModule CONFIG = new AdsModule("Config", Modules.ADS);
    public static final AdsModule USER_PROFILE = new AdsModule("User profile", Modules.ADS);
  }

  public static final class Internal
  {
    public static final AdsModule UNHANDLED = new AdsModule("Unhandled", Modules.ADS);
  }

  /**
   * A module is valid while it, its parent and the core SDK are valid on a supported platform.
   */
  public static class AdsModule implements Module
  {
    private final String name;
    private final Module parent;
    private volatile boolean valid = true;
    private final AtomicBoolean active = new AtomicBoolean(false);

    AdsModule(String name, Module parent)
    {
      this.name = name;
      this.parent = parent;
    }

    @Override
    public boolean isValid()
    {
      return valid && (parent == null || parent.isValid())
          && Environment.CoreModulesManager.SDK.isValid()
          && Validator.isValidSDKVersion();
    }

    @Override
    public synchronized boolean isValidAndInvalidate()
    {
      if (valid && Environment.CoreModulesManager.SDK.isValid())
      {
        valid = false;
        return true;
      }
      return false;
    }

    @Override
    public void setInactive()
    {
      active.set(false);
    }

    @Override
    public void setActive()
    {
      active.set(true);
    }

    @Override
    public boolean isActive()
    {
      return active.get();
    }

    @Override
    public void setInvalid()
    {
      valid = false;
    }

    @Override
    public void setValid()
    {
      valid = true;
    }

    @Override
    public boolean requiresInitialization()
    {
      return parent == null;
    }

    @Override
    public String toString()
    {
      return name;
    }
  }
}
