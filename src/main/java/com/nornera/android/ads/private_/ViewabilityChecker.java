package com.nornera.android.ads.private_;

import android.support.annotation.Nullable;
import android.view.View;

import com.nornera.android.ads.core.AdContentView;
import com.nornera.android.core.annotations.VisibleForTesting;

/**
 * Helper class to perform viewability checks
 */
class ViewabilityChecker
{

    boolean isViewable(@Nullable View view, int viewPercent)
    {
        // Both conditions must hold: enough of the view visible and, for ad content views, the ad
        // playing.
        return VisibilityRules.isSufficientlyVisible(view, viewPercent) && isAdPlaying(view);
    }

    boolean isDurationReached(long duration, int goal)
    {
        // Inclusive: reaching the goal exactly counts as reached.
        return duration >= goal;
    }

    /**
     * Checks if ad content is playing correctly on the current
     * view. If the view is not a {@link AdContentView} we assume
     * that the content is playing correctly and only the remaining
     * {@link VisibilityRules#isSufficientlyVisible(View, int)} imposes a
     * limit on the viewability.
     *
     * @param view the current content view
     * @return true if the ad content is currently playing or if there's
     * no control over the playing state of the view (will be assumed as
     * playing). False if the content is not playing on the view.
     */
    @VisibleForTesting
    protected boolean isAdPlaying(View view)
    {
        // Views that are not ad content views are treated as playing.
        return !(view instanceof AdContentView) || ((AdContentView) view).isAdPlaying();
    }
}
