package com.dradero.aerserv_wrapper;

import com.aerserv.sdk.AerServEventListener;

/**
 * Forwards AerServ banner events to the Unity listener.
 */
public class AdListenerBridge implements AerServEventListener {
  private final IAdListener listener;

  public AdListenerBridge(IAdListener listener) {
    this.listener = listener;
  }

  @Override public void onAdLoaded() { listener.onAdLoaded(); }
  @Override public void onAdFailed(String reason) { listener.onAdFailed(reason); }
  @Override public void onAdImpression() { listener.onAdImpression(); }
  @Override public void onAdClicked() { listener.onAdClicked(); }
}
