// Stand-in for an Appnext ad SDK callback.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
  void adLoaded(String bannerType);
}
