/*
 * Callbacks a Unity-side object implements to receive the ad events that AdListenerBridge
 * forwards.
 */
package com.dradero.epom_unity_bridge;

public interface IUnityAdListener {
    void onReceivedAd();
    void onFailedToReceiveAd();
    void onShowAdScreen();
    void onLoadingAd(String info);
    void onCloseAd();
}
