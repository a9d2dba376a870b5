package com.nornera.android.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.private_.AdsAuthentication;
import com.nornera.android.ads.private_.AdsEndpoints;
import com.nornera.android.ads.private_.AdsValidator;
import com.nornera.android.ads.private_.AnalyticsManager;
import com.nornera.android.ads.private_.ConfigCoordinator;
import com.nornera.android.core.AppContext;
import com.nornera.android.core.Environment;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.serialization.json.PersistentJsonableManager;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.UrlUtils;
import com.nornera.android.core.util.Utils;
import com.nornera.android.core.util.Validator;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry point of the ads SDK.
 */
public final class NorneRa
{
  private static final String TAG = Logger.makeTag(NorneRa.class);

  /**
   * One per process; the analytics headers are sent under it.
   */
  private static final String SESSION_ID = Utils.generateIdentifier();

  private static final String TRACKING_PREFERENCES = "NorneRaAdsTracking";

  private NorneRa()
  {
  }

  /**
   * Initializes the ads SDK with the options: keeps them, checks the platform, the ads key and the
   * manifest, then, in the background, fetches the ads config and starts analytics and install
   * tracking. Ads can't be requested while the ads key is missing or not valid.
   */
  public static void init(Context context, NorneRaOptions options)
  {
    final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    AppContext.set(appContext);

    if (!Validator.isValidSDKVersion())
    {
      AdsErrorCodes.Modules.ADS.setInvalid();
      DevLogger.w("This device SDK version is below the minimum required version.");
      return;
    }

    try
    {
      Environment.setDeveloperDebugEnabled(options.isLogEnabled());
      AdsAuthentication.getInstance(appContext).setClientId(appContext, options.getAdsKey());
      PersistentJsonableManager.init(appContext, 30006);
      CriticalErrorManager.init(appContext, ConfigCoordinator.getTestDataConfig(appContext));

      AdsValidator.validateSdk(appContext);
      AdsValidator.validateManifest(appContext);
    }
    catch (Throwable throwable)
    {
      AdsErrorCodes.Modules.ADS.setInvalid();
      DevLogger.e("Ads SDK not initialized: " + throwable.getMessage());
      return;
    }

    if (!AdsErrorCodes.Modules.ADS.isValid() || AdsErrorCodes.Modules.ADS.isActive())
    {
      return;
    }
    AdsErrorCodes.Modules.ADS.setActive();

    ThreadPool.executeInBackground(new Runnable()
    {
      @Override
      public void run()
      {
        try
        {
          ConfigCoordinator.fetchConfig(appContext, null);
          AnalyticsManager.enableTransmissions(appContext);
          AnalyticsManager.getInstance(appContext).trackAnalyticsHeaders(SESSION_ID);
          CriticalErrorManager.start(appContext);
          trackOnce(appContext, "install", AdsEndpoints.getInstallMethod());
          trackOnce(appContext, "fo", AdsEndpoints.getFoMethod());
          DevLogger.i("Ads SDK initialized");
        }
        catch (Throwable throwable)
        {
          CriticalErrorManager.notifyError(TAG, throwable, AdsErrorCodes.Modules.ADS, true);
        }
      }
    });
  }

  /**
   * Reports the app's install, or its first open, until the report has been received once.
   */
  private static void trackOnce(final Context context, final String event, RestfulMethod method) throws Exception
  {
    final SharedPreferences preferences = context.getSharedPreferences(TRACKING_PREFERENCES, Context.MODE_PRIVATE);
    if (preferences.getBoolean(event, false))
    {
      return;
    }

    Map<String, Object> params = new HashMap<>();
    params.put("app_id", AdsAuthentication.getAppId(context));
    params.put("app_package_name", context.getPackageName());
    params.put("mad_id", Device.getAdOrDeviceId(context));
    params.put("ts", System.currentTimeMillis());

    RequestApi.registerUrl(context, UrlUtils.appendParamsToUrl(method.getUrl(), params), new RequestListener<Void>()
    {
      @Override
      public void onRequestFinished(Void response)
      {
        preferences.edit().putBoolean(event, true).apply();
      }

      @Override
      public void onRequestFailed(NorneRaException exception)
      {
        DevLogger.w("The " + event + " tracking will be sent again on the next init: " + exception.getMessage());
      }
    });
  }
}
