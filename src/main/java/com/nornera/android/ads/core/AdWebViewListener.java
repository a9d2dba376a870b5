package com.nornera.android.ads.core;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.views.AdWebView;

/**
 * Events of an {@link AdWebView} showing an ad.
 */
public interface AdWebViewListener
{
  void onAdLoaded(AdWebView adWebView);

  void onAdError(AdWebView adWebView, AdError error, String failingUrl, String description);

  /**
   * @param userClick whether the user touched the ad just before it asked for the url
   * @return true when the web view must not load the url itself
   */
  boolean shouldOverrideUrl(AdWebView adWebView, String url, boolean userClick);
}
