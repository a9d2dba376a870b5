/*
 * Holds one SDK interstitial built on the current Unity activity, with a listener wrapping the
 * Unity-side interface. loadAd and show are posted to the activity's UI thread, which runs posted
 * tasks in order, so a show requested after loadAd runs after the load call.
 */
package com.dradero.nornera_unity_adapter;

import android.app.Activity;

import com.nornera.android.ads.interstitial.InterstitialAd;
import com.unity3d.player.UnityPlayer;

/**
 * An {@link com.nornera.android.ads.interstitial.InterstitialAd} wrapper that can be
 * controlled from Unity.
 */
public class Interstitial {
    private final Activity activity;
    private final InterstitialAd interstitialAd;

    public Interstitial(InterstitialListenerInterface listenerInterface) {
        InterstitialListener listener = new InterstitialListener(listenerInterface);

        activity = UnityPlayer.currentActivity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setInterstitialAdListener(listener);
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        });
    }

    public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }
}
