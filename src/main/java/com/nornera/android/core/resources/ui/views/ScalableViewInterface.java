package com.nornera.android.core.resources.ui.views;

/**
 * A child of the InteractiveView that may apply the scale itself.
 */
public interface ScalableViewInterface
{
    /**
     * @return false to let the parent apply View scaling.
     */
    boolean setScale(float scale);

    float getScale();
}
