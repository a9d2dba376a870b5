package com.nornera.android.ads.private_;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Handles the register for all the tracking urls of an ad.
 *
 * Keeps track of the {@link RegistrationStatus} of each url.
 */
public class AdRegistrar {

  private static final String tag = Logger.makeTag(AdRegistrar.class);

  private Advertisement ad;
  @VisibleForTesting
  Map<String, RegistrationStatus> statuses;

  public AdRegistrar(@NonNull Advertisement ad) {
    this.ad = ad;
    statuses = new HashMap<>();
    initStatuses();
  }

  private void initStatuses() {
    // The impression URL is always tracked; duplicates in the view URLs collapse into one key.
    statuses.put(ad.getViewUrl(), RegistrationStatus.UNREGISTERED);
    Set<String> viewUrls = ad.getViewUrls();
    if (viewUrls != null && !viewUrls.isEmpty()) {
      for (String viewUrl : viewUrls) {
        if (viewUrl != null) {
          statuses.put(viewUrl, RegistrationStatus.UNREGISTERED);
        }
      }
    }
  }

  /**
   * Try to register the impression url and the other view urls
   *
   * This method will asynchronously make the requests to the ad's urls
   * and update the status for their results.
   *
   * Urls whose registration is already pending or completed are not requested again.
   *
   * @return false when there's no request launched to the impression url, either because the impression is already being
   * attempted or because it has already been registered, or when an error occurred.
   *
   * True when a request has been started to the impressionUrl.
   */
  public boolean registerAll(Context context) {
    try {
      final String impressionUrl = ad.getViewUrl();
      // A FAILURE status allows a retry on the next call; only REGISTERED and REGISTERING block a
      // new request.
      boolean successLaunchingImpressionRequest = registerUrl(context, impressionUrl, new RequestListener() {
        @Override
        public void onRequestFinished(Object response) {
          onRegistered((Void) response);
        }

        public void onRegistered(Void emptyResponse) {
          // The map is written from request callbacks; HashMap is not synchronized, so those
          // callbacks should run on one thread.
          statuses.put(impressionUrl, RegistrationStatus.REGISTERED);
          AnalyticsManager.getInstance(context).trackImpression(ad, System.currentTimeMillis());
        }

        @Override
        public void onRequestFailed(NorneRaException exception) {
          if (exception instanceof NorneRaUnhandledException) {
            CriticalErrorManager.notifyError(tag, exception, AdsErrorCodes.Internal.UNHANDLED, true);
          }
          statuses.put(impressionUrl, RegistrationStatus.FAILURE);
          AnalyticsManager.getInstance(context).trackImpressionError(ad, exception);
        }
      });

      // Iterates over the live key set. Callbacks that fire synchronously only replace values, so
      // the iteration stays valid.
      Set<String> viewUrls = statuses.keySet();

      for (final String viewUrl : viewUrls) {
        // Skips the impression URL, which was already requested above, so it is never sent twice
        // per call.
        if (!viewUrl.equals(ad.getViewUrl())) {
          registerUrl(context, viewUrl, new RequestListener() {
            @Override
            public void onRequestFinished(Object response) {
              onRegistered((Void) response);
            }

            public void onRegistered(Void emptyResponse) {
              statuses.put(viewUrl, RegistrationStatus.REGISTERED);
            }

            @Override
            public void onRequestFailed(NorneRaException exception) {
              statuses.put(viewUrl, RegistrationStatus.FAILURE);
            }
          });
        }
      }

      return successLaunchingImpressionRequest;
    } catch(Throwable e) {
      // Any failure is recorded against the impression, allowing a later retry.
      statuses.put(ad.getViewUrl(), RegistrationStatus.FAILURE);
      CriticalErrorManager.notifyError(tag, e, AdsErrorCodes.Internal.UNHANDLED, true);
      return false;
    }
  }

  private boolean registerUrl(Context context, String url, RequestListener<Void> requestListener) {
    RegistrationStatus viewStatus = statuses.get(url);
    if (viewStatus != RegistrationStatus.REGISTERED && viewStatus != RegistrationStatus.REGISTERING) {
      statuses.put(url, RegistrationStatus.REGISTERING);
      RequestApi.registerUrl(context, url, requestListener);
      return true;
    }
    return false;
  }
}
