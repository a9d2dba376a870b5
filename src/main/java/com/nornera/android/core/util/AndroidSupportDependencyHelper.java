package com.nornera.android.core.util;

/**
 * Whether optional Android support classes are present.
 */
public final class AndroidSupportDependencyHelper
{
    private AndroidSupportDependencyHelper()
    {
    }

    public static boolean isRecyclerViewAvailable()
    {
        return DependencyHelper.isClassAvailable("android.support.v7.widget.RecyclerView");
    }
}
