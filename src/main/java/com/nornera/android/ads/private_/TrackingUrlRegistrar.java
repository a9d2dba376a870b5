package com.nornera.android.ads.private_;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.interfaces.RequestListener;

/**
 * Registers the tracking urls of the events of an {@link Advertisement}
 */
public class TrackingUrlRegistrar {

  /**
   * Perform method call to {@link #registerWithListener(Context, AdEventType, Advertisement, RequestListener)}
   * Used when no listener is used or necessary
   */
  public static void register(Context context, AdEventType eventType, Advertisement ad) {
    registerWithListener(context, eventType, ad, null);
  }

  /**
   * Registers the url from the specified {@link AdEventType} to its respective request
   * @param eventType {@link AdEventType} containing the url to be registered
   * @param ad {@link Advertisement} that originated the event
   * @param requestListener {@link RequestListener} instance to receive the request result
   */
  private static void registerWithListener(Context context, AdEventType eventType, Advertisement ad, RequestListener<Void> requestListener) {
    // The URL may be null for events that have no URL; the request is made regardless.
    RequestApi.registerUrl(context, getEventUrl(eventType, ad), requestListener);
    // A Vpaid analytics event is tracked for every event type, not only video events.
    AnalyticsManager.getInstance(context).trackVpaid(ad);
  }

  @Nullable
  private static String getEventUrl(AdEventType eventType, Advertisement ad) {
    switch (eventType) {
      case AD_IMPRESSION:
        return ad.getAdInfoUrl();
      case AD_PLAYING:
        return ad.getPlayUrl();
      case AD_PAUSED:
        return ad.getPauseUrl();
      case AD_ERROR:
        return ad.getErrorUrl();
      case AD_CLICKTHRU:
        return ad.getClickTrackingUrl();
      case AD_VIDEO_START:
        return ad.getStartUrl();
      case AD_VIDEO_FIRST_QUARTILE:
        return ad.getFirstQuartileUrl();
      case AD_VIDEO_MIDPOINT:
        return ad.getMidpointUrl();
      case AD_VIDEO_THIRD_QUARTILE:
        return ad.getThirdQuartileUrl();
      case AD_VIDEO_COMPLETE:
        // Video completion is reported through the close URL.
        return ad.getCloseUrl();
      default:
        return null;
    }
  }

}
