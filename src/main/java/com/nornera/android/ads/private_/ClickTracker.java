/*
 * Reports clicks on an ad and the time the user then spends away from the app. registerClick
 * stamps lastClickTime and requests the ad's click callback url. registerBackToApplication later
 * measures the time since that stamp and sends it to the beacon url, so it only sends anything
 * after a click was recorded. Each result is tracked through AnalyticsManager and then forwarded
 * to an optional listener, and an exception thrown while starting a request is reported and passed
 * on as NorneRaUnhandledException. saveState and restoreState keep the ad, urls and click time
 * across Bundle round trips.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.core.TrackingRequests;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

/**
 * Handles click tracking and logging for the ads.
 */
public class ClickTracker {

  private static final String tag = Logger.makeTag(ClickTracker.class);

  private Advertisement ad;
  private AdClickUrl clickUrls;
  @VisibleForTesting
  long lastClickTime;

  public ClickTracker(Advertisement ad, AdClickUrl clickUrls) {
    this.ad = ad;
    this.clickUrls = clickUrls;
  }

  /**
   * Log a click event. Sends a request to the ad's click callback url.
   */
  public void registerClick(Context context) {
    registerClick(context, null);
  }

  @VisibleForTesting
  public void registerClick(final Context context, @Nullable final RequestListener<Void> requestListener) {
    try {
      // Stamped before the request starts, so a failed or slow callback still leaves a click time
      // for registerBackToApplication.
      lastClickTime = SystemClock.elapsedRealtime();
      RequestApi.registerUrl(context, ad.getClickCallbackUrl(), new RequestListener() {
        @Override
        public void onRequestFinished(Object response) {
          // The raw listener hands an Object, and it is cast to Void, so only a null response
          // passes the cast.
          onRegistered((Void) response);
        }

        public void onRegistered(Void emptyResponse) {
          // Analytics is recorded before the caller's listener hears of success; that listener
          // receives null.
          AnalyticsManager.getInstance(context).trackClick(ad, System.currentTimeMillis());
          if (requestListener != null) {
            requestListener.onRequestFinished(null);
          }
        }

        @Override
        public void onRequestFailed(NorneRaException exception) {
          // Only unhandled exceptions are escalated to CriticalErrorManager; every failure still
          // reaches analytics and the listener.
          if (exception instanceof NorneRaUnhandledException) {
            CriticalErrorManager.notifyError(tag, exception, AdsErrorCodes.Internal.UNHANDLED, true);
          }
          AnalyticsManager.getInstance(context).trackClickError(ad, exception);
          if (requestListener != null) {
            requestListener.onRequestFailed(exception);
          }
        }
      });
    } catch (Throwable e) {
      CriticalErrorManager.notifyError(tag, e, AdsErrorCodes.Internal.UNHANDLED, true);
      if (requestListener != null) {
        // Wrapped so that the listener always receives a NorneRaException.
        requestListener.onRequestFailed(new NorneRaUnhandledException(e));
      }
    }
  }

  /**
   * Register the time that the user spent in the landing page. Sends a request that contains the information of how much
   * the user stayed in the landing page. This method must only be called after a click is
   * registered to determine the time spent in the landing page.
   */
  @VisibleForTesting
  public void registerBackToApplication(Context context) {
    registerBackToApplication(context, null);
  }

  @VisibleForTesting
  public void registerBackToApplication(final Context context, @Nullable final RequestListener<Void> requestListener) {
    try {
      // Without a prior click nothing is sent, and only the listener, if there is one, learns of
      // it.
      if (lastClickTime == 0) {
        if (requestListener != null) {
          requestListener.onRequestFailed(new NorneRaException("Register a click before attempting to register backToApplication"));
        }
      } else {
        // Example: a click stamped at 10000 ms and a return at 25500 ms give 15500 ms.
        final long elapsedTime = SystemClock.elapsedRealtime() - lastClickTime;
        TrackingRequests.registerTimeSpent(context, ad.getBeaconUrl(), elapsedTime, new RequestListener() {
          @Override
          public void onRequestFinished(Object response) {
            onRegistered((Void) response);
          }

          public void onRegistered(Void emptyResponse) {
            // Analytics gets the same elapsed time that was sent in the request.
            AnalyticsManager.getInstance(context).trackBackToApp(ad, elapsedTime);
            if (requestListener != null) {
              requestListener.onRequestFinished(null);
            }
          }

          @Override
          public void onRequestFailed(NorneRaException exception) {
            if (exception instanceof NorneRaUnhandledException) {
              CriticalErrorManager.notifyError(tag, exception, AdsErrorCodes.Internal.UNHANDLED, true);
            }
            AnalyticsManager.getInstance(context).trackBackToAppError(ad, exception);
            if (requestListener != null) {
              requestListener.onRequestFailed(exception);
            }
          }
        });
      }
    } catch (Throwable e) {
      CriticalErrorManager.notifyError(tag, e, AdsErrorCodes.Internal.UNHANDLED, true);
      if (requestListener != null) {
        requestListener.onRequestFailed(new NorneRaUnhandledException(e));
      }
    }
  }

  @VisibleForTesting
  public AdClickUrl getClickUrls() {
    return clickUrls;
  }

  public void saveState(@NonNull Bundle state) {
    state.putSerializable("ClickedUrls", clickUrls);
    state.putSerializable("Advertisement", ad);
    // Saved so that a recreated tracker can still measure time spent after restoreState.
    state.putLong("LastClickTimestamp", lastClickTime);
  }

  public void restoreState(@Nullable Bundle state) {
    if (state != null) {
      if (state.containsKey("Advertisement")) {
        // Stored values replace the fields as they are read, including null.
        ad = (Advertisement) state.getSerializable("Advertisement");
      }
      if (state.containsKey("ClickedUrls")) {
        clickUrls = (AdClickUrl) state.getSerializable("ClickedUrls");
      }
      if (state.containsKey("LastClickTimestamp")) {
        lastClickTime = state.getLong("LastClickTimestamp");
      }
    }
  }

  /**
   * Equality and hashCode look only at ad and clickUrls. lastClickTime is ignored, so trackers
   * that differ only in click time are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ClickTracker that = (ClickTracker) o;

    if (ad != null ? !ad.equals(that.ad) : that.ad != null) return false;
    return !(clickUrls != null ? !clickUrls.equals(that.clickUrls) : that.clickUrls != null);

  }

  @Override
  public int hashCode() {
    int result = clickUrls != null ? clickUrls.hashCode() : 0;
    result = 31 * result + (ad != null ? ad.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "{ad: " + ad + ", adClickUrls: " + getClickUrls() + "}";
  }
}
