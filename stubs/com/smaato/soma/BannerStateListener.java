// Stand-in for the Smaato ad SDK's landing-page listener, which Unity implements.
package com.smaato.soma;

public interface BannerStateListener {
  void onWillOpenLandingPage(BannerView banner);
  void onWillCloseLandingPage(BannerView banner);
}
