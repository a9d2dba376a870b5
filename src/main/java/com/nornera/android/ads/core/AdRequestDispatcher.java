package com.nornera.android.ads.core;

import android.content.Context;
import android.os.SystemClock;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.private_.AdFactory;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.AdViewer;
import com.nornera.android.ads.private_.AdsAuthentication;
import com.nornera.android.ads.private_.AdsEndpoints;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.AnalyticsManager;
import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.builders.SimpleHttpRequestBuilder;
import com.nornera.android.core.communication.exception.NetworkException;
import com.nornera.android.core.communication.exception.TimeoutException;
import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.util.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends ad requests to the ad server and hands each one's ad, or error, to its callback. It also
 * holds the {@link AdViewer} of the ad being shown full screen.
 */
public class AdRequestDispatcher
{
  private static final AdRequestDispatcher instance = new AdRequestDispatcher();

  private static final ErrorHandlerManager errorHandlerManager = new ErrorHandlerManager();

  static
  {
    errorHandlerManager.addErrorHandler(AdvertisementException.ERROR_HANDLER);
  }

  private AdViewer adViewer;

  private AdRequestDispatcher()
  {
  }

  public static AdRequestDispatcher getInstance()
  {
    return instance;
  }

  public AdViewer getAdViewer()
  {
    return adViewer;
  }

  public void setAdViewer(AdViewer adViewer)
  {
    this.adViewer = adViewer;
  }

  public static void dispatch(AdRequestCallback<?, ?> callback)
  {
    request(callback);
  }

  private static <A extends Advertisement> void request(final AdRequestCallback<A, ?> callback)
  {
    final Context context = callback.getContext().getApplicationContext();
    final AdRequestParams params = callback.getRequestParams();

    if (!AdsErrorCodes.Modules.ADS.isValid())
    {
      DevLogger.w("Ad request refused: the ads module is not valid.");
      callback.onFailure(AdError.INVALID_REQUEST);
      return;
    }

    // One session id ties the request's analytics events to those of the ad it brings.
    final String sessionId = Utils.generateIdentifier();
    final long start = SystemClock.elapsedRealtime();

    Communication.executeAsync(new SimpleHttpRequestBuilder<JSONObject>(errorHandlerManager)
    {
      @Override
      public JSONObject convert(byte[] bytes) throws Throwable
      {
        return new JSONObject(new String(bytes, "UTF-8"));
      }

      @Override
      public HttpRequestParams build() throws Throwable
      {
        JSONObject body = params.buildJson(context);
        body.putOpt("app_id", AdsAuthentication.getAppId(context));
        body.putOpt("ad_unit_id", params.getAdUnitId());

        HttpRequestParams requestParams = new HttpRequestParams(context, AdsEndpoints.getAdForMethod());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        requestParams.setHeaders(headers);
        requestParams.setBody(body);
        return requestParams;
      }
    }, new RequestListener<JSONObject>()
    {
      @Override
      public void onRequestFinished(JSONObject json)
      {
        A ad;
        try
        {
          ad = AdFactory.createAd(json, params.getAdType());
          ad.setTimestamp(System.currentTimeMillis());
          ad.setExtraData(sessionId);
          AdFactory.parseAndSaveConfig(context, json, params);
        }
        catch (Exception e)
        {
          fail(new NorneRaException("Invalid ad received: " + e.getMessage(), e), AdError.INTERNAL_ERROR);
          return;
        }
        AnalyticsManager.getInstance(context).trackAdRequest(sessionId, SystemClock.elapsedRealtime() - start,
            params.getAdUnitId(), ad.getCrId(), ad.getAdId());
        callback.onSuccess(ad);
      }

      @Override
      public void onRequestFailed(NorneRaException exception)
      {
        try
        {
          AdFactory.restoreConfig(context, exception, params);
        }
        catch (Exception ignored)
        {
          // A config that cannot be read back is left as it is.
        }
        fail(exception, toAdError(exception));
      }

      private void fail(NorneRaException exception, AdError error)
      {
        DevLogger.w("Ad request failed: " + error + ". " + exception.getMessage());
        AnalyticsManager.getInstance(context).trackAdRequestFailure(sessionId, SystemClock.elapsedRealtime() - start,
            exception.getMessage(), params.getAdUnitId());
        callback.onFailure(error);
      }
    }, params.getTimeout(), params.getTimeUnit());
  }

  static AdError toAdError(NorneRaException exception)
  {
    if (exception instanceof AdvertisementException)
    {
      return ((AdvertisementException) exception).isNoFill() ? AdError.NO_FILL : AdError.INVALID_REQUEST;
    }
    if (exception instanceof UnauthorizedException)
    {
      return AdError.UNAUTHORIZED;
    }
    if (exception instanceof TimeoutException)
    {
      return AdError.TIMEOUT;
    }
    if (exception instanceof NetworkException)
    {
      return AdError.NETWORK_ERROR;
    }
    return AdError.INTERNAL_ERROR;
  }
}
