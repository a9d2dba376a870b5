package com.nordenor.android.sdk.type;

/**
 * Kind of ad asked from the ad server; its name is sent as the request's type.
 */
public enum AdType {
    BANNER,
    INTERSTITIAL,
    NATIVE
}
