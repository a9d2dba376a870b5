package com.nornera.android.ads.nativeads;

import android.content.Context;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.core.AdRequestCallback;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.NativeAdvertisement;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

/**
 * The entry point for native ad requests whose fields the app shows itself, returned as a
 * {@link NativeAdResponse}.
 */
public class NativeAdManager
{
  private NativeAdManager()
  {
  }

  /**
   * Told on the main thread about the native ad received, or why there is none.
   */
  public interface RequestListener
  {
    void onAdReceived(NativeAdResponse nativeAdResponse);

    void onAdError(AdError error);
  }

  public static void requestAd(Context context, AdRequest adRequest, final RequestListener listener)
  {
    if (!Validator.isValidSDKVersion())
    {
      DevLogger.w("Request ad failed. Unsupported Android SDK version.");
      notifyAdError(listener, AdError.INVALID_SDK_VERSION);
      return;
    }

    DevLogger.i("Requesting NativeAd" + (adRequest != null ? ". " + adRequest : ""));
    AdRequestDispatcher.dispatch(new AdRequestCallback<NativeAdvertisement, NativeAdConfig>(context,
        new AdRequestParams(AdType.NATIVE, adRequest))
    {
      @Override
      public void onSuccess(NativeAdvertisement nativeAd)
      {
        final NativeAdResponse response = new NativeAdResponse(nativeAd);
        ThreadPool.executeInMain(new Runnable()
        {
          @Override
          public void run()
          {
            listener.onAdReceived(response);
          }
        });
      }

      @Override
      public void onFailure(AdError error)
      {
        DevLogger.w("NativeAd request has failed with error: " + error);
        notifyAdError(listener, error);
      }
    });
  }

  private static void notifyAdError(final RequestListener listener, final AdError adError)
  {
    ThreadPool.executeInMain(new Runnable()
    {
      @Override
      public void run()
      {
        listener.onAdError(adError);
      }
    });
  }
}
