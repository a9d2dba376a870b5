// Stand-in for the Appnext ad SDK's interstitial.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.Ad;

public class Interstitial extends Ad {
  public Interstitial(Context context, String placementID) {
    super(context, placementID, "interstitial");
  }
}
