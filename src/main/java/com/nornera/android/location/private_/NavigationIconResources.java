package com.nornera.android.location.private_;

import android.content.Context;

/**
 * Helper class for navigation drawable resources
 */
public final class NavigationIconResources {

    /**
     * Returns the resource identifier for the navigation icon.
     *
     * @param context Context for accessing resource.
     * @return the identifier for the navigation icon drawable.
     */
    public static int getIconId(Context context) {
        // Looked up by name at runtime, so the drawable must exist in the host app; a missing
        // resource gives 0.
        return context.getResources().getIdentifier("ilm_navigation_icon",
                "drawable", context.getPackageName());
    }

    /**
     * Returns the resource identifier for the navigation arrow icon.
     *
     * @param context Context for accessing resource.
     * @return the identifier for the arrow icon drawable.
     */
    public static int getArrowIconId(Context context) {
        // Returns 0 when no drawable with this name exists in the app's package.
        return context.getResources().getIdentifier("ilm_navigation_arrow_icon",
                "drawable", context.getPackageName());
    }
}
