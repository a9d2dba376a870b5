package com.nornera.android.core.resources.ui.util;

import android.graphics.PointF;

/**
 * Small geometry and colour helpers for views.
 */
public final class UIUtil
{
    private UIUtil()
    {
    }

    public static double calcDistance(PointF a, PointF b)
    {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * "#RRGGBB", the alpha dropped.
     */
    public static String colorToStringRGB(int color)
    {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
