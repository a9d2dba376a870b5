// Stand-in for Avocarrot's custom ad listener (called members only).
package com.avocarrot.androidsdk;

import java.util.List;

public class AvocarrotCustomListener {
    public void onAdLoaded(List<CustomModel> models) {
    }

    public void onAdError(AdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
