/*
 * Adapts the YouAppi native ad SDK to MoPub's custom native event so MoPub can mediate it.
 * loadNativeAd creates a YouAppi NativeAd and wraps it in YouAppiStaticNativeAd, which registers
 * itself as the listener and starts loading with the token and ad unit id from serverExtras. On
 * success, onLoaded copies the ad's fields into the StaticNativeAd setters and hands the ad to
 * MoPub's listener. On failure, onLoadFailed maps YouAppi error codes to MoPub NativeErrorCode
 * values and reports them on the main thread. prepare and clear attach and detach impression
 * tracking and click handling for a view, and destroy releases the tracker and the YouAppi ad.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.Map;

public class YouAppiNative extends CustomEventNative {
   private static final String TAG = "MoPub-YouAppi-Native";
   /**
    * Bound to the main looper so the failure callback posted through it runs on the UI thread,
    * whichever thread YouAppi calls back on.
    */
   private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());

   protected void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
      com.youappi.sdk.NativeAd nativeAd = new com.youappi.sdk.NativeAd(context);
      // The wrapper registers itself as listener in its constructor, so it is in place before
      // loadAd below starts the request.
      final YouAppiStaticNativeAd youAppiStaticNativeAd = new YouAppiStaticNativeAd(nativeAd, new ImpressionTracker(context), new NativeClickHandler(context), customEventNativeListener);
      // Missing server extras give null here, which is passed to the YouAppi load call unchanged.
      String accessToken = serverExtras.get("accessToken");
      String adUnitId = serverExtras.get("adUnitId");
      youAppiStaticNativeAd.loadAd(accessToken, adUnitId);
   }

   /**
    * Acts both as the MoPub StaticNativeAd holding the ad's assets and as the YouAppi listener
    * that fills those assets when loading ends.
    */
   static class YouAppiStaticNativeAd extends StaticNativeAd implements com.youappi.sdk.NativeAd.NativeAdListener {
      private final CustomEventNativeListener customEventNativeListener;
      private final ImpressionTracker impressionTracker;
      private final NativeClickHandler nativeClickHandler;
      private com.youappi.sdk.NativeAd nativeAd;

      public YouAppiStaticNativeAd(com.youappi.sdk.NativeAd nativeAd, ImpressionTracker impressionTracker, NativeClickHandler nativeClickHandler, CustomEventNativeListener customEventNativeListener) {
         this.nativeAd = nativeAd;
         this.impressionTracker = impressionTracker;
         this.nativeClickHandler = nativeClickHandler;
         this.customEventNativeListener = customEventNativeListener;
         nativeAd.setListener(this);
      }

      /**
       * Registers the view with the impression tracker and the click handler with this ad, which
       * is how recordImpression and handleClick come to be called for it.
       */
      public void prepare(View view) {
         this.impressionTracker.addView(view, this);
         this.nativeClickHandler.setOnClickListener(view, this);
      }

      /**
       * Undoes prepare for one view; the ad itself stays usable for another view.
       */
      public void clear(View view) {
         this.impressionTracker.removeView(view);
         this.nativeClickHandler.clearOnClickListener(view);
      }

      /**
       * Releases the impression tracker and the YouAppi ad; the click handler is not touched here.
       */
      public void destroy() {
         this.impressionTracker.destroy();
         this.nativeAd.destroy();
      }

      public void recordImpression(View view) {
         this.notifyAdImpressed();
      }

      /**
       * Reports the click to MoPub first, then opens the URL stored from getClickUrl in onLoaded;
       * before a successful load that URL is not set.
       */
      public void handleClick(View view) {
         this.notifyAdClicked();
         String clickDestinationUrl = this.getClickDestinationUrl();
         this.nativeClickHandler.openClickDestinationUrl(clickDestinationUrl, view);
         Log.d("MoPub-YouAppi-Native", "YouAppi native ad clicked: " + clickDestinationUrl);
      }

      void loadAd(String accessToken, String adUnitId) {
         Log.d("MoPub-YouAppi-Native", "Loading YouAppi native ad");
         this.nativeAd.load(accessToken, adUnitId);
      }

      @Override
      public void onLoaded(com.youappi.sdk.NativeAd nativeAd) {
         com.youappi.sdk.NativeAd.NativeAdInfo nativeAdInfo = nativeAd.getNativeAdInfo();
         this.setTitle(nativeAdInfo.getTitle());
         this.setText(nativeAdInfo.getText());
         this.setIconImageUrl(nativeAdInfo.getIconImageUrl());
         this.setMainImageUrl(nativeAdInfo.getMainImageUrl());
         this.setStarRating(nativeAdInfo.getStarRating());
         this.setCallToAction(nativeAdInfo.getCta());
         this.setClickDestinationUrl(nativeAdInfo.getClickUrl());
         // A null list adds no trackers; otherwise each URL becomes one impression tracker.
         List<String> impressionUrls = nativeAdInfo.getImpressionUrls();
         if (impressionUrls != null) {
            for (String impression : impressionUrls) {
               this.addImpressionTracker(impression);
            }
         }

         this.setText(nativeAdInfo.getText());
         // Success is reported on the thread YouAppi called back on, whereas failure is posted to
         // the main thread.
         this.customEventNativeListener.onNativeAdLoaded(this);
      }

      @Override
      public void onLoadFailed(Exception e, com.youappi.sdk.NativeAd.NativeErrorCode nativeErrorCode) {
         Log.e("MoPub-YouAppi-Native", "YouAppi native ad failed with error code: " + nativeErrorCode, e);
         NativeErrorCode noAdError;
         // For example, YouAppi NETWORK_FAILED is reported as NETWORK_INVALID_REQUEST, and any
         // code without its own case becomes UNSPECIFIED.
         switch(nativeErrorCode) {
         case NETWORK_TIMEOUT:
            noAdError = NativeErrorCode.NETWORK_TIMEOUT;
            break;
         case NETWORK_FAILED:
            noAdError = NativeErrorCode.NETWORK_INVALID_REQUEST;
            break;
         case NO_FILL:
            noAdError = NativeErrorCode.NETWORK_NO_FILL;
            break;
         default:
            noAdError = NativeErrorCode.UNSPECIFIED;
         }

         // noAdError is assigned in several branches, so a final copy is needed for the anonymous
         // Runnable to capture it.
         final NativeErrorCode finalNoAdError = noAdError;
         YouAppiNative.UI_THREAD_HANDLER.post(new Runnable() {
            @Override
            public void run() {
               YouAppiStaticNativeAd.this.customEventNativeListener.onNativeAdFailed(finalNoAdError);
            }
         });
      }
   }
}
