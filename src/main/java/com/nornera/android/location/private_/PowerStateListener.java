/*
 * Callback interface that receives a new NetworkConnectionEvent together with a timestamp.
 */
package com.nornera.android.location.private_;

public interface PowerStateListener
{
    void onStateChanged(NetworkConnectionEvent newState, long timestamp);
}
