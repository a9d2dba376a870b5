// Stand-in for the AerServ ad SDK's event listener: the events its banner stand-in sends.
package com.aerserv.sdk;

public interface AerServEventListener {
  void onAdLoaded();
  void onAdFailed(String reason);
  void onAdImpression();
  void onAdClicked();
}
