package com.dradero.appnext_unity_adapter;

public interface IInterstitialAdListener {
  // No ad returned from the server.
  void noAd();
  void adError(String error);
  /**
   * Gets the SDK's string as it is.
   */
  void adLoaded(String bannerType);
  void adOpened();
  void adClosed();
  void adClicked();
}
