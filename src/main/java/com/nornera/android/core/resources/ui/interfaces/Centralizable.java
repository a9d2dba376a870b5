package com.nornera.android.core.resources.ui.interfaces;

/**
 * A view that the InteractiveView can center on, by its real size and position on the map.
 */
public interface Centralizable
{
    float getRealWidth();

    float getRealHeight();

    float getRealX();

    float getRealY();

    boolean isToFitOnScreen();

    boolean isToChangeScaleBoundaries();
}
