package com.nordenor.android.sdk.listeners;

import com.nordenor.android.sdk.view.AbstractAdClientView;

/**
 * Events of a banner or interstitial ad view; they arrive on the main thread.
 */
public interface ClientAdListener {
    void onReceivedAd(AbstractAdClientView view);

    void onFailedToReceiveAd(AbstractAdClientView view);

    void onShowAdScreen(AbstractAdClientView view);

    void onLoadingAd(AbstractAdClientView view, String message);

    void onClosedAd(AbstractAdClientView view);
}
