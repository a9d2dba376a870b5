package com.nordenor.android.sdk.type;

/**
 * The ad networks the native ad can be served from; the ad server names one of these.
 */
public enum AdNetworkType {
    AD_MOB,
    APPLOVIN,
    APPNEXT,
    AVOCARROT,
    FACEBOOK,
    IN_MOBI_V3,
    LEADBOLT,
    MOBVISTA,
    MO_PUB,
    MY_TARGET,
    IN_LOCO_MEDIA,
    START_APP
}
