/*
 * Callback that receives a BatteryState together with a timestamp for it.
 */
package com.nornera.android.location.private_;

public interface BatteryStateListener {
    void onBatteryEvent(BatteryState batteryState, long timeStamp);
}
