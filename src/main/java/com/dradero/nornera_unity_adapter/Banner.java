/*
 * Creates a smart banner view on the current Unity activity and attaches it to the window's decor
 * view, centered at the top or bottom. It then starts a load and hides the view. Unity drives
 * visibility through onPause and onResume. These pause or resume the view on the UI thread and
 * switch it between GONE and VISIBLE.
 */
package com.dradero.nornera_unity_adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.unity3d.player.UnityPlayer;

/**
 * A {@link com.nornera.android.ads.AdView} wrapper that can be controlled from Unity.
 */
public class Banner {
    private final Activity activity;
    private final AdView adView;

    public Banner(AdViewListenerInterface listenerInterface, boolean isBannerTop) {
        BannerListener listener = new BannerListener(listenerInterface);

        activity = UnityPlayer.currentActivity;
        adView = new AdView(activity);
        adView.setType(AdType.SMART_BANNER);
        adView.setAdListener(listener);
        // Horizontal centering is combined with the vertical edge, so for a top banner the gravity
        // is TOP | CENTER_HORIZONTAL.
        int gravityY = isBannerTop ? Gravity.TOP : Gravity.BOTTOM;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (gravityY | Gravity.CENTER_HORIZONTAL)
        );
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adView, params);
        // Both calls are posted to the UI thread in this order, so the load request starts before
        // the view is paused and hidden.
        loadAd();
        // Keep the banner hidden until the game shows it.
        onPause();
    }

    public void loadAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.loadAd();
            }
        });
    }

    public void onPause() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.pause(false);
                setVisibility(false);
            }
        });
    }

    public void onResume() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.resume();
                setVisibility(true);
            }
        });
    }

    private void setVisibility(boolean value) {
        adView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public boolean isLoaded() {
        return adView.isLoaded();
    }
}
