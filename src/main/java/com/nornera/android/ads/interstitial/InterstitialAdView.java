/*
 * Shows an interstitial ad over a translucent black background with closing enabled. It loads
 * content through the inherited loadFrom and relays each callback to an optional
 * InterstitialAdViewListener. Once an ad finishes loading, an AdViewTracker starts tracking it
 * against this view and then answers the visibility queries made through the same callbacks. The
 * listener may be set before or after loadAd, because each callback reads the field when it fires.
 */
package com.nornera.android.ads.interstitial;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.R;
import com.nornera.android.ads.core.AdContentListener;
import com.nornera.android.ads.core.AdContentView;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.AdViewTracker;

public class InterstitialAdView extends AdContentView
{

  /**
   * Null until setAdListener is called; every callback checks it, so events that arrive with no
   * listener are dropped.
   */
  private InterstitialAdViewListener adListener;

  /**
   * Built in the constructor and replaceable through setViewabilityTracker.
   */
  @VisibleForTesting
  protected AdViewTracker viewabilityTracker;

  public InterstitialAdView(Context context) {
    super(context);
    setBackgroundResource(R.color.ilm_black_translucent);
    setCloseEnabled(true);
    viewabilityTracker = new AdViewTracker();
  }

  public void loadAd(Advertisement ad) {
    loadFrom(ad, new AdContentListener.Callbacks()
    {
      @Override
      public void onLoaded(Advertisement ad) {
        // Tracking starts only after the content has loaded, and isVisible below answers from this
        // same tracker.
        viewabilityTracker.track(ad, InterstitialAdView.this);
        if (adListener != null) {
          adListener.onAdLoaded(InterstitialAdView.this);
        }
      }

      @Override
      public boolean isVisible(Advertisement ad) {
        return viewabilityTracker.isVisible(ad);
      }

      @Override
      public void onClosed() {
        if (adListener != null) {
          adListener.onAdDismissed(InterstitialAdView.this);
        }
      }

      @Override
      public void onClicked() {
        if (adListener != null) {
          adListener.onAdClicked(InterstitialAdView.this);
        }
      }

      @Override
      public void onError(AdError adError) {
        if (adListener != null) {
          adListener.onAdError(InterstitialAdView.this, adError);
        }
      }
    });
  }

  public void setAdListener(InterstitialAdViewListener listener) {
    adListener = listener;
  }

  @Override
  public void destroy() {
    // The tracker is reset before the parent teardown runs.
    viewabilityTracker.reset();
    super.destroy();
  }

  /**
   * Getters/Setters
   */

  @VisibleForTesting
  protected InterstitialAdViewListener getInterstitialAdViewListener() {
    return adListener;
  }

  @VisibleForTesting
  protected AdViewTracker getViewabilityTracker()
  {
    return viewabilityTracker;
  }

  @VisibleForTesting
  protected void setViewabilityTracker(AdViewTracker viewabilityTracker)
  {
    this.viewabilityTracker = viewabilityTracker;
  }

}
