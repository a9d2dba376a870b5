/*
 * Names the kinds of failure that loading an indoor map view can hit.
 */
package com.nornera.android.location.maps;

public enum MapViewLoadError
{
    SETUP_ERROR,
    NO_RETAIL_MAP_AVAILABLE,
    MAP_IMAGE_NOT_AVAILABLE,
    NETWORK_UNAVAILABLE,
    INVALID_FLOOR,
    SERVICE_UNAVAILABLE
}
