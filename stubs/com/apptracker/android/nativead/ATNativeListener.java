// Stand-in for AppTracker's native ad listener (called members only).
package com.apptracker.android.nativead;

import java.util.List;

public interface ATNativeListener {
    void onAdsLoaded(List<ATNativeAd> ads);

    void onAdsFailed(String reason);

    void onAdClicked(ATNativeAd ad);
}
