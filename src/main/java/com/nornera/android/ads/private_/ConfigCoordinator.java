/*
 * Fetches, parses and stores the ads SDK configuration, acting as the ConfigHandler that builds
 * the request body and handles the reply. fetchConfig gets the process-wide coordinator and hands
 * its ConfigManager the config endpoint, the coordinator itself and the caller's listener. The
 * manager then calls back into generateRequestData, processReceivedData or onError. The request
 * body is JSON carrying the app id and the serialized user profile, and each reply resets,
 * refills, timestamps and saves the one AdsSdkConfig instance. The static getters read the
 * analytics, viewability and test configs from that shared model.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.profile.UserProfileProvider;
import com.nornera.android.ads.profile.UserProfileSerializer;
import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.config.ConfigHandler;
import com.nornera.android.core.config.ConfigManager;
import com.nornera.android.core.config.ConfigurationModel;
import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.data.remote.SerializedData;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigCoordinator implements ConfigHandler
{

  private final static String TAG = Logger.makeTag(ConfigCoordinator.class);

  /**
   * Shared by every coordinator and resolved once, when the class loads.
   */
  final static RestfulMethod restfulMethod = AdsEndpoints.getConfigMethod();
  private final static ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();
  final AdsSdkConfig configModel;
  ConfigManager configManager;
  /**
   * Holds the single coordinator that getInstance creates.
   */
  @AccessedByTests private final static AtomicReference<ConfigCoordinator> instance = new AtomicReference<>();

  private ConfigCoordinator(Context context)
  {
    configModel = new AdsSdkConfig(context);
    configManager = new ConfigManager(context, errorHandlerManager);
  }

  /**
   * Two threads may both see null and each build a coordinator. compareAndSet lets only the first
   * one in, and both then return the stored instance, so the other object is discarded. Only the
   * winning caller's context is used to build the model and the manager.
   */
  public static ConfigCoordinator getInstance(Context context) {
    ConfigCoordinator coordinator = instance.get();
    if (coordinator == null)
    {
      instance.compareAndSet(null, new ConfigCoordinator(context));
      coordinator = instance.get();
    }

    return coordinator;
  }

  public static boolean fetchConfig(Context context, @Nullable RequestListener<ConfigurationModel> requestListener)
  {
    ConfigCoordinator coordinator = getInstance(context);
    // Returns what ConfigManager.start reports; passing the coordinator as handler is what routes
    // the manager's calls into the methods below.
    return coordinator.configManager.start(context, restfulMethod, coordinator, requestListener);
  }

  // ==============================================================================
  // ConfigHandler implementation
  // ==============================================================================

  @Override
  public SerializedData generateRequestData(Context context,
      RequestListener<ConfigurationModel> requestListener)
  {
    String appId = AdsAuthentication.getAppId(context);
    JSONObject jsonObject = new JSONObject();
    UserProfileSerializer serializer = UserProfileProvider.getSerializer(context);

      try
      {
        // When appId is null, the body carries only the fields the profile serializer writes.
        if (appId != null) {
          jsonObject.putOpt("app_id", appId);
        }
        serializer.writeTo(jsonObject);
      }
      catch (JSONException | InvalidMappingException e)
      {
        // On a JSON or mapping failure the listener is told, and null is returned instead of
        // request data.
        requestListener.onRequestFailed(new NorneRaException(e.getMessage()));
        return null;
      }

      // The body is the JSON text encoded with the platform default charset and wrapped in
      // SerializedData together with the value 1.
      byte[] rawData = jsonObject.toString().getBytes();
      return new SerializedData(rawData, 1);

  }

  @Override
  public void processReceivedData(Context context, byte[] rawData,
      RequestListener<ConfigurationModel> requestListener)
  {
    // The model is cleared before parsing, so fields missing from this reply do not keep values
    // from an earlier configuration.
    configModel.reset();

    try
    {
      JSONObject jsonObject = new JSONObject(new String(rawData));
      configModel.parseFromJSON(jsonObject);
      // The timestamp is set only when parsing finishes without an exception.
      configModel.mLastUpdateTimestamp = System.currentTimeMillis();
    }
    catch (JSONException | InvalidMappingException e)
    {
      // onError reports the failure and tells the listener; execution then carries on to the save
      // and finish steps below.
      onError(e, requestListener);
    }

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd - HH:mm:ss z", Locale.US);
    dateFormat.setTimeZone(TimeZone.getDefault());
    // Saves whatever the model holds at this point: the parsed values, or only the reset state if
    // parsing threw.
    configModel.save(context);

    if (requestListener != null)
    {
      requestListener.onRequestFinished(configModel);
    }

  }

  @Override
  public void onError(Throwable throwable,
      RequestListener<ConfigurationModel> requestListener)
  {
    // Reported under the config feature; a listener, if present, gets the throwable wrapped as an
    // unhandled exception.
    CriticalErrorManager.notifyError(TAG, throwable, AdsErrorCodes.Feature.CONFIG, true);
    if (requestListener != null)
    {
      requestListener.onRequestFailed(new NorneRaUnhandledException(throwable));
    }
  }

  @Override
  public String getUniqueName()
  {
    // The same constant name is returned for every instance.
    return "AdsConfigHandler";
  }

  /**
   * These getters create the coordinator on first use, so they can be called before any fetch and
   * then return the values of a model that no reply has filled yet.
   */
  public static DataControllerConfig getDataConfig(Context context){
    return getInstance(context).configModel.getAnalyticsConfig();
  }

  public static ViewabilityConfig getSettings(Context context)
  {
    return getInstance(context).configModel.getViewabilityConfig();
  }

  /**
   * Returns the test config from the model.
   */
  public static DataControllerConfig getTestDataConfig(Context context)
  {
    return getInstance(context).configModel.getTestConfig();
  }

}
