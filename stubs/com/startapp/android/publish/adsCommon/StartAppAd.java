// Stand-in for StartApp's interstitial entry (called members only).
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
