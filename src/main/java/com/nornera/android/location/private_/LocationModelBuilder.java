package com.nornera.android.location.private_;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.location.models.LocationData;
import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.ProviderStatus;

import java.util.List;

/**
 * Static helpers that fill LocationData and LocationDetails. The class cannot be instantiated.
 */
public final class LocationModelBuilder
{

    private static final String LOG_TAG = Logger.makeTag(LocationModelBuilder.class);

    private LocationModelBuilder() { }

    public static void fillWifiModel(LocationDetails details, LocationData model, Pair<List<WifiScanEntry>, Long> lastScanResult, boolean locationAvailable)
    {

        ProviderStatus wifiStatus = new ProviderStatus(ProviderStatus.Type.WIFI);
        // Wi-Fi availability comes from the caller's flag, not from the scan. The scan is attached
        // only when its list is non-empty and its time is non-null.
        wifiStatus.setAvailable(locationAvailable);

        if (lastScanResult != null)
        {
            List<WifiScanEntry> wifiResults = lastScanResult.first;
            Long lastScanTime = lastScanResult.second;
            if (wifiResults != null && !wifiResults.isEmpty() && lastScanTime != null)
            {
                model.setWifiScan(wifiResults, lastScanTime);
            }
        }

        details.addProviderStatus(wifiStatus);
    }

    public static void fillGpsModel(LocationDetails details, LocationData model, Location location)
    {
        ProviderStatus gpsStatus = new ProviderStatus(ProviderStatus.Type.GPS);

        // A null location marks GPS unavailable and leaves the model's location unset.
        if (location != null)
        {
            model.setLocation(location);
            gpsStatus.setAvailable(true);
        }
        else
        {
            gpsStatus.setAvailable(false);
        }
        details.addProviderStatus(gpsStatus);
    }

    public static void fillDeviceIds(Context context, LocationData model)
    {
        model.setAdvertisingId(Device.getGoogleAdvertisingId(context));
        model.setDeviceId(Device.getDeviceId(context));
    }

    public static void fillPlaceholder(LocationData model)
    {
    }

    public static void fillPermissionState(Context context, LocationData model)
    {
        int permission;
        // Levels: 2 for fine (which also covers coarse), 1 for coarse only, 0 for neither. Fine is
        // checked first, so it wins when both are granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            permission = 2;
        }
        else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            permission = 1;
        }
        else
        {
            permission = 0;
        }
        model.setPermissionLevel(permission);
    }

}
