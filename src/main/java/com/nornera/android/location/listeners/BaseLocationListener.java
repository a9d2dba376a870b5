package com.nornera.android.location.listeners;

/**
 * The common type of the location listeners.
 */
public interface BaseLocationListener
{
}
