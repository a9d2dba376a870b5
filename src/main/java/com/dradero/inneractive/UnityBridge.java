/*
 * Static entry points that Unity calls to set up an ad SDK and to create banner and interstitial
 * wrappers for the current Unity activity. init posts SDK initialization to the UI thread, while
 * log level and video test mode are set directly on the calling thread. Both factory methods turn
 * the optional age, gender and zip code into a user config through createConfig. They then pass
 * it, with the keywords and listener, to the wrapper's constructor.
 */
package com.dradero.inneractive;

import android.app.Activity;

import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.inneractive.api.ads.sdk.InneractiveVideoConfig;
import com.dradero.inneractive.banner.Banner;
import com.dradero.inneractive.banner.IUnityAdListener;
import com.dradero.inneractive.interstitial.Interstitial;
import com.unity3d.player.UnityPlayer;

public class UnityBridge {
    public static void init() {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InneractiveAdManager.initialize(activity);
            }
        });
    }

    public static void setLogLevel(int level) {
        InneractiveAdManager.setLogLevel(level);
    }

    public static void setVideoTestMode(boolean testMode) {
        InneractiveVideoConfig config = new InneractiveVideoConfig();
        // Without test mode, the default video config is passed on unchanged.
        if (testMode) config = config.useTestAd();
        InneractiveAdManager.setVideoParams(config);
    }

    public static Banner createBanner(
        String appId,
        boolean isTopBanner,
        IUnityAdListener listener,
        int refreshInterval,
        Integer age,
        String gender,
        String zipCode,
        String keywords
    )
    {
        return new Banner(
            UnityPlayer.currentActivity, isTopBanner, appId,
            createConfig(age, gender, zipCode), refreshInterval, listener, keywords
        );
    }

    public static Interstitial createInterstitial(
        String appId,
        Integer age,
        String gender,
        String zipCode,
        String keywords,
        com.dradero.inneractive.interstitial.IUnityAdListener listener,
        boolean isPortrait,
        int skipMode
    )
    {
        return new Interstitial(
            UnityPlayer.currentActivity, appId, createConfig(age, gender, zipCode), keywords,
            listener, isPortrait, skipMode
        );
    }

    /**
     * Each null argument leaves its field unset, so all-null input yields a default config.
     */
    static InneractiveUserConfig createConfig(Integer age, String gender, String zipCode) {
        InneractiveUserConfig config = new InneractiveUserConfig();
        if (age != null) config = config.setAge(age);
        // Age and zip code have their setter results reassigned to config; the gender setter's
        // result is not, because setGender calls it on the same config object.
        if (gender != null) setGender(config, gender);
        if (zipCode != null) config = config.setZipCode(zipCode);
        return config;
    }

    static void setGender(InneractiveUserConfig config, String gender) {
        // Only "male" and "female" map to a gender; other strings leave it unset.
        switch (gender) {
            case "male": config.setGender(InneractiveUserConfig.Gender.MALE); break;
            case "female": config.setGender(InneractiveUserConfig.Gender.FEMALE); break;
        }
    }
}
