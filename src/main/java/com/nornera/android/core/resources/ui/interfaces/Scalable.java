package com.nornera.android.core.resources.ui.interfaces;

/**
 * Something that can be scaled around a point.
 */
public interface Scalable
{
    void scaleTo(float factor, float pX, float pY);

    float getTotalScaled();
}
