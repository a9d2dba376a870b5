package com.nornera.android.ads.custom;

import android.content.Context;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.core.AdRequestCallback;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.ImageAdvertisement;
import com.nornera.android.ads.profile.UserProfile;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;

/**
 * The entry point for any Custom Ad request. It will take care of sending the request to the servers,
 * manage the communication and filter the results that are returned as an {@link CustomAdResponse}.
 */
public class CustomAdManager
{

  private CustomAdManager()
  {
    // Utils class should not have a public or default constructor.
  }

  /**
   * The callback to be used when requesting for a Custom Ad. {@link #onAdReceived(CustomAdResponse)} method will be called when there's a Custom Ad available to show.
   * If there's any error during the request, the {@link #onAdError(AdError)} method will be called.
   */
  public interface RequestListener
  {
    void onAdReceived(CustomAdResponse customAdResponse);

    void onAdError(AdError error);
  }

  /**
   * Makes a Custom Ad request.
   *
   * @param context application context. It's used for gathering the profile and other contextual data for the
   * request
   * @param adRequest Custom offer request information
   * @param listener callback to notify about the request result.
   */
  public static void requestAd(Context context, AdRequest adRequest, final  RequestListener listener) {
    // When the check fails the listener has already been sent INVALID_SDK_VERSION, so nothing is
    // dispatched and no second callback follows.
    if (checkForErrorsBeforeRequesting(listener)) {
      // A null adRequest is allowed; it just leaves the request details out of the log line.
      DevLogger.i("Requesting CustomAd" + (adRequest != null ? ". " + adRequest : ""));

      // The third argument is passed through to AdRequestParams as is.
      AdRequestParams requestParams = new AdRequestParams(AdType.CUSTOM,
          adRequest,
          7);

      AdRequestDispatcher.dispatch(new AdRequestCallback<ImageAdvertisement, Void>(context, requestParams)
      {
        @Override
        public void onSuccess(ImageAdvertisement customAd) {
          DevLogger.i("CustomAd received");
          final CustomAdResponse customAdResponse = new CustomAdResponse(customAd);
          // Results are delivered on the main thread so listeners can touch views directly.
          ThreadPool.executeInMain(new Runnable()
          {
            @Override
            public void run() {
              listener.onAdReceived(customAdResponse);
            }
          });
        }

        @Override
        public void onFailure(AdError error) {
          DevLogger.w("CustomAd request has failed with error: " + error);
          notifyAdError(listener, error);
        }
      });
    }
  }

  /**
   * Makes a Custom Ad request with a default AdRequest. Same as {@link CustomAdManager#requestAd(Context, AdRequest, RequestListener)}
   */
  public static void requestAd(Context context, RequestListener listener) {
    // Without the user profile feature the request goes out with a null AdRequest instead of an
    // empty one.
    AdRequest adRequest = null;
    if (AdsErrorCodes.Feature.USER_PROFILE.isValid()) {
      adRequest = new AdRequest();
      adRequest.setUserProfile(UserProfile.getSavedProfile(context));
    }
    requestAd(context, adRequest, listener);
  }

  /**
   * Every error report, including the pre-request check, is posted to the main thread, so it never
   * runs inside the caller's stack.
   */
  private static void notifyAdError(final  RequestListener listener, final AdError adError) {
    ThreadPool.executeInMain(new Runnable()
    {
      @Override
      public void run() {
        listener.onAdError(adError);
      }
    });
  }

  /**
   * Returns true only when the request may proceed; on false the listener has already been told
   * why.
   */
  private static boolean checkForErrorsBeforeRequesting(final RequestListener listener) {
    boolean ok = true;

    if (!Validator.isValidSDKVersion()) {
      DevLogger.w("Request ad failed. Unsupported Android SDK version.");
      notifyAdError(listener, AdError.INVALID_SDK_VERSION);
      ok = false;
    }

    return ok;
  }

 }
