// Stand-in for the Inneractive ad SDK's video settings.
package com.inneractive.api.ads.sdk;

public class InneractiveVideoConfig {
  private boolean testAd;

  public InneractiveVideoConfig useTestAd() {
    testAd = true;
    return this;
  }

  public boolean isTestAd() { return testAd; }
}
