// Stand-in for AppLovin's SDK utilities (called members only).
package com.applovin.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLovinSdkUtils {
    public static AppLovinSdkSettings retrieveUserSettings(Context context) {
        return new AppLovinSdkSettings();
    }

    public static void openUrl(Context context, String url, AppLovinSdk sdk) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
