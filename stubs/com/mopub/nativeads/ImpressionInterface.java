// Stand-in for MoPub's impression hook: what ImpressionTracker calls once a tracked view is shown.
package com.mopub.nativeads;

import android.view.View;

public interface ImpressionInterface {
    void recordImpression(View view);
}
