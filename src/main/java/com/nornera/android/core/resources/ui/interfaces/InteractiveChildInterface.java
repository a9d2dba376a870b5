package com.nornera.android.core.resources.ui.interfaces;

/**
 * A child placed at a point of the InteractiveView's map.
 */
public interface InteractiveChildInterface
{
    float getXOnMap();

    float getYOnMap();

    float getXOffset();

    float getYOffset();

    boolean isScalable();
}
