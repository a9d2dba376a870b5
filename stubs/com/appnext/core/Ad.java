// Stand-in for the Appnext ad SDK's full-screen ad: no network; an empty placement gets "No Ads".
package com.appnext.core;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public abstract class Ad {
  private final String placementID;
  private final String type;
  private boolean loaded;
  private OnAdClicked onAdClicked;
  private OnAdClosed onAdClosed;
  private OnAdError onAdError;
  private OnAdLoaded onAdLoaded;
  private OnAdOpened onAdOpened;

  protected Ad(Context context, String placementID, String type) {
    this.placementID = placementID;
    this.type = type;
  }

  public void setOnAdClickedCallback(OnAdClicked callback) { onAdClicked = callback; }
  public void setOnAdClosedCallback(OnAdClosed callback) { onAdClosed = callback; }
  public void setOnAdErrorCallback(OnAdError callback) { onAdError = callback; }
  public void setOnAdLoadedCallback(OnAdLoaded callback) { onAdLoaded = callback; }
  public void setOnAdOpenedCallback(OnAdOpened callback) { onAdOpened = callback; }

  public boolean isAdLoaded() { return loaded; }

  public void loadAd() {
    if (placementID == null || placementID.isEmpty()) {
      onAdError.adError("No Ads");
      return;
    }
    loaded = true;
    onAdLoaded.adLoaded(type);
  }

  /**
   * There is no screen to show, so the ad plays through and closes as soon as it opens.
   */
  public void showAd() {
    if (!loaded) {
      onAdError.adError("Ad not loaded");
      return;
    }
    loaded = false;
    onAdOpened.adOpened();
    played();
    onAdClosed.onAdClosed();
  }

  protected void played() {}
}
