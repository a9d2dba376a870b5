/*
 * Adapts the ad SDK's AdListener callbacks to IUnityAdListener, forwarding each event one to one.
 * Errors are split by type: NO_FILL goes to onNoFill with only the message, and every other type
 * goes to onError with the type's text.
 */
package com.dradero.airpush;

import com.hlbjif.oouran299320.AdConfig;
import com.hlbjif.oouran299320.AdListener;

public class AirPushAdListenerBridge implements AdListener {
  IUnityAdListener unityListener;

  public AirPushAdListenerBridge(IUnityAdListener unityListener) {
    this.unityListener = unityListener;
  }

  @Override public void onError(ErrorType type, String message) {
    if (type == ErrorType.NO_FILL)
      unityListener.onNoFill(message);
    else unityListener.onError(type.toString(), message);
  }

  @Override public void onAdLoading() { unityListener.onAdLoading(); }
  @Override public void onAdLoaded() { unityListener.onAdLoaded(); }
  @Override public void onAdExpanded() { unityListener.onAdExpanded(); }
  @Override public void onAdClicked() { unityListener.onAdClicked(); }
  @Override public void onAdClosed() { unityListener.onAdClosed(); }
  /**
   * The listener takes an int, so the ad type is passed as its enum ordinal.
   */
  @Override public void onAdCached(AdConfig.AdType adType) { unityListener.onAdCached(adType.ordinal()); }
}
