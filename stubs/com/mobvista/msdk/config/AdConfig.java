// Stand-in for Mobvista's per-app ad settings: which device fields a request may carry (1 = on).
package com.mobvista.msdk.config;

public class AdConfig {
    private final int deviceIdSwitch;
    private final int androidIdSwitch;
    private final int locationSwitch;

    public AdConfig(int deviceIdSwitch, int androidIdSwitch, int locationSwitch) {
        this.deviceIdSwitch = deviceIdSwitch;
        this.androidIdSwitch = androidIdSwitch;
        this.locationSwitch = locationSwitch;
    }

    public int getDeviceIdSwitch() {
        return deviceIdSwitch;
    }

    public int getAndroidIdSwitch() {
        return androidIdSwitch;
    }

    public int getLocationSwitch() {
        return locationSwitch;
    }
}
