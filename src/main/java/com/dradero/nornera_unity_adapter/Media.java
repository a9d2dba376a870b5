/*
 * Initializes the ad SDK before any ad is requested. On the UI thread, it fills the options object
 * obtained for the current activity with the app key, the logging flag and the development
 * devices, then passes those options to the SDK's init.
 */
package com.dradero.nornera_unity_adapter;

import android.app.Activity;

import com.nornera.android.ads.NorneRa;
import com.nornera.android.ads.NorneRaOptions;
import com.unity3d.player.UnityPlayer;

/** Allows the sdk to be initialized before actually present any ads. */
public class Media {
    public static void init(final String appId, final boolean logEnabled, final String[] developmentDevices) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NorneRaOptions opts = NorneRaOptions.getInstance(activity);
                opts.setAdsKey(appId);
                opts.setLogEnabled(logEnabled);
                opts.setDevelopmentDevices(developmentDevices);
                NorneRa.init(activity, opts);
            }
        });
    }
}
