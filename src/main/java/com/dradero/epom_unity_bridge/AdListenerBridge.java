/*
 * Adapts the ad SDK's ClientAdListener callbacks to the Unity-facing IUnityAdListener. Each
 * callback drops the view argument it receives and forwards only the event, plus the message
 * string for loading.
 */
package com.dradero.epom_unity_bridge;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.view.AbstractAdClientView;

public class AdListenerBridge implements ClientAdListener {
    private final IUnityAdListener listener;

    public AdListenerBridge(IUnityAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceivedAd(AbstractAdClientView abstractAdClientView) {
        listener.onReceivedAd();
    }

    @Override
    public void onFailedToReceiveAd(AbstractAdClientView abstractAdClientView) {
        listener.onFailedToReceiveAd();
    }

    @Override
    public void onShowAdScreen(AbstractAdClientView abstractAdClientView) {
        listener.onShowAdScreen();
    }

    @Override
    public void onLoadingAd(AbstractAdClientView abstractAdClientView, String message) {
        listener.onLoadingAd(message);
    }

    @Override
    public void onClosedAd(AbstractAdClientView abstractAdClientView) {
        // The SDK's closed event is forwarded as onCloseAd, whose name differs from the SDK
        // callback.
        listener.onCloseAd();
    }
}
