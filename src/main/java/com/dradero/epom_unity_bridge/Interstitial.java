/*
 * Wraps the SDK interstitial for Unity, creating and configuring it on the UI thread of the
 * current Unity activity. The constructor only posts that setup, so the interstitial field stays
 * null until the posted task runs. Calls to load and show are posted to the same UI thread
 * afterwards, so they run after the setup task. isReady reads the field directly and reports false
 * until then.
 */
package com.dradero.epom_unity_bridge;

import android.app.Activity;

import com.nordenor.android.sdk.type.AdType;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.view.AdClientInterstitial;
import com.dradero.tlplib.ads.IStandardInterstitial;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class Interstitial implements IStandardInterstitial {
    /**
     * volatile so that isReady, called off the UI thread, sees the instance assigned by the posted
     * setup task.
     */
    private volatile AdClientInterstitial interstitial;
    final Activity activity = UnityPlayer.currentActivity;

    public Interstitial(
        final String adPlacementKey,
        final String adServerUrl,
        final boolean isChildrenDirected,
        final boolean isFamilyDirected,
        final Integer age,
        final String gender,
        final IUnityAdListener listener
    )
    {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                AdClientInterstitial newInterstitial = new AdClientInterstitial(activity);
                HashMap<ParamsType, Object> params = Utils
                    .formStandardParams(adPlacementKey, adServerUrl, isChildrenDirected, isFamilyDirected, age, gender);
                // Marks the request as an interstitial, on top of the shared placement and
                // targeting params.
                params.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
                newInterstitial.setConfiguration(params);
                newInterstitial.addClientAdListener(new AdListenerBridge(listener));
                Interstitial.this.interstitial = newInterstitial;
            }
        });
    }

    @Override public void load() {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                interstitial.load();
            }
        });
    }

    @Override public boolean isReady() {
        return interstitial != null && interstitial.isAdLoaded();
    }

    @Override public void show() {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                interstitial.show();
            }
        });
    }
}
