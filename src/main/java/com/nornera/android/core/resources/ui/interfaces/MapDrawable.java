package com.nornera.android.core.resources.ui.interfaces;

/**
 * Marks the content that a map view draws.
 */
public interface MapDrawable
{
}
