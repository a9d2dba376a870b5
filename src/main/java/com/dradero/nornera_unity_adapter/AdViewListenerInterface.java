package com.dradero.nornera_unity_adapter;

/**
 * The banner events Unity receives (implemented on the Unity side), as the SDK's AdView listener
 * gives them, without the view.
 */
public interface AdViewListenerInterface {
    void onAdLoaded();

    void onAdError(String error);

    void onAdClicked();
}
