// Stand-in for StartApp's SDK entry: keeps the developer id (it describes the ads, stubads.AdSpec) and preferences.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    private static String developerId;
    private static SDKAdPreferences preferences = new SDKAdPreferences();

    public static void init(Activity activity, String devId, SDKAdPreferences prefs, boolean returnAdsEnabled) {
        developerId = devId;
        preferences = prefs;
    }

    public static String getDeveloperId() {
        return developerId;
    }

    public static SDKAdPreferences getPreferences() {
        return preferences;
    }
}
