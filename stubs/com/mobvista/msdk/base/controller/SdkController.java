// Stand-in for Mobvista's SDK controller: the app id the SDK was started with and the device's last known location.
package com.mobvista.msdk.base.controller;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class SdkController {
    private static final SdkController instance = new SdkController();

    private Context context;
    private String appId;

    public static SdkController getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public Location getLocation() {
        if (context == null) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // No location permission: no location.
        }
        return null;
    }
}
