// Stand-in for the Inneractive ad SDK's interstitial: no network; an empty app id gets no fill.
package com.inneractive.api.ads.sdk;

import android.content.Context;

public class InneractiveInterstitialView {
  public interface InterstitialAdListener {
    void onInterstitialLoaded(InneractiveInterstitialView view);
    void onInterstitialFailed(InneractiveInterstitialView view, InneractiveErrorCode errorCode);
    void onInterstitialShown(InneractiveInterstitialView view);
    void onInterstitialDismissed(InneractiveInterstitialView view);
  }

  private final String appId;
  private InterstitialAdListener listener;
  private boolean ready;

  public InneractiveInterstitialView(Context context, String appId) {
    this.appId = appId;
  }

  public void setUserParams(InneractiveUserConfig config) {}
  public void setKeywords(String keywords) {}
  public void setPortrait(boolean portrait) {}
  public void setSkipMode(int skipMode) {}
  public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }

  public void loadAd() {
    ready = appId != null && !appId.isEmpty();
    if (ready) listener.onInterstitialLoaded(this);
    else listener.onInterstitialFailed(this, InneractiveErrorCode.NO_FILL);
  }

  public boolean isReady() { return ready; }

  /**
   * There is no screen to show, so a shown ad is dismissed at once.
   */
  public void showAd() {
    if (!ready) return;
    ready = false;
    listener.onInterstitialShown(this);
    listener.onInterstitialDismissed(this);
  }
}
