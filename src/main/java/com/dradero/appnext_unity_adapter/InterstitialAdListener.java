/*
 * Translates Appnext's separate callback interfaces into one IInterstitialAdListener, mostly
 * passing calls straight through. Error messages are the one place with logic: the exact text "No
 * Ads" becomes noAd, and any other message goes to adError unchanged.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class InterstitialAdListener implements OnAdOpened, OnAdLoaded, OnAdError, OnAdClosed, OnAdClicked {
  private final IInterstitialAdListener unity;

  public InterstitialAdListener(IInterstitialAdListener unity) {
    this.unity = unity;
  }

  @Override public void adClicked() { unity.adClicked(); }
  @Override public void onAdClosed() { unity.adClosed(); }

  @Override
  public void adError(String errorMessage) {
    // Matching is exact and case-sensitive, so "no ads" goes to adError; a null message makes the
    // string switch throw NullPointerException.
    switch (errorMessage) {
      case "No Ads": unity.noAd(); break;
      default:       unity.adError(errorMessage); break;
    }
  }

  @Override public void adLoaded(String s) { unity.adLoaded(s); }
  @Override public void adOpened() { unity.adOpened(); }
}
