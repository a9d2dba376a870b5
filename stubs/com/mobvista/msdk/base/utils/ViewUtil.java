// Stand-in for Mobvista's view helpers.
package com.mobvista.msdk.base.utils;

import android.content.Context;
import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
