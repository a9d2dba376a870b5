package com.nordenor.android.sdk.type;

/**
 * Keys of the configuration map given to the ad views and the native ad.
 */
public enum ParamsType {
    AD_PLACEMENT_KEY,
    AD_SERVER_URL,
    TARGETING_PARAMS,
    REFRESH_INTERVAL,
    TEXT_ALIGN,
    ADTYPE
}
