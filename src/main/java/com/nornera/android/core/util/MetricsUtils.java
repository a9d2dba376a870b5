/*
 * Converts between pixels and density-independent pixels by multiplying or dividing by the density
 * that ScreenHelper reads once and caches.
 */
package com.nornera.android.core.util;

import android.content.Context;
import android.graphics.Rect;

import com.nornera.android.core.models.Size;

/**
 * Provides utility methods for converting between pixels and density-independent pixels (dip) using the screen density.
 */
public class MetricsUtils {

    private MetricsUtils(){}

    public static float dipToPx(Context context, float dip) {
        return dip * ScreenHelper.getDensity(context);
    }

    static float pxToDipValue(Context context, float px) {
        float density = ScreenHelper.getDensity(context);
        return px / density;
    }

    /**
     * Each edge is converted and truncated toward zero: at density 2.0, a left of 3 px becomes 1.5
     * and then 1.
     */
    public static void pxToDip(Context context, Rect inRect, Rect outRect) {
        outRect.set((int) pxToDipValue(context, inRect.left), (int) pxToDipValue(context, inRect.top),
                (int) pxToDipValue(context, inRect.right), (int) pxToDipValue(context, inRect.bottom));
    }


    /**
     * The result is truncated here too: at density 1.5, a 5 dip edge gives 7.5 and then 7 px.
     */
    public static void dipToPx(Context context, Rect inRect, Rect outRect) {
        outRect.set((int) dipToPx(context, inRect.left), (int) dipToPx(context, inRect.top),
                (int) dipToPx(context, inRect.right), (int) dipToPx(context, inRect.bottom));
    }

    public static void pxToDip(Context context, Size inSize, Size outSize) {
        outSize.set(pxToDipValue(context, inSize.width), pxToDipValue(context, inSize.height));
    }

}
