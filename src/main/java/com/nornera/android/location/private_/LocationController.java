package com.nornera.android.location.private_;

import android.content.Context;

import com.nornera.android.location.LocationRequest;

import java.util.List;

/**
 * Owns the location engine of the process and hands what its components see on to the analytics.
 */
public final class LocationController
{

    private static LocationController instance;

    private final Context context;
    private final LocationRequest request;

    private LocationController(Context context)
    {
        this.context = context.getApplicationContext();
        this.request = new LocationRequest(this.context);
    }

    public static synchronized LocationController getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new LocationController(context);
        }
        return instance;
    }

    public LocationRequest getRequest()
    {
        return request;
    }

    /**
     * Starts the engine once; the analytics hear of its Wi-Fi scans, connectivity and battery.
     */
    public synchronized void start()
    {
        if (!request.isStarted())
        {
            final LocationAnalytics analytics = LocationAnalytics.getInstance(context);
            request.getScanner().addListener(new ScanListener()
            {
                @Override
                public void onResult(List<WifiScanEntry> result, long lastUpdateTime)
                {
                    if (result != null)
                    {
                        analytics.onWifiScan(result, lastUpdateTime);
                    }
                }
            });
            request.getConnectivityReceiver().addListener(new PowerStateListener()
            {
                @Override
                public void onStateChanged(NetworkConnectionEvent event, long timestamp)
                {
                    analytics.onConnectionEvent(event);
                }
            });
            request.getBatteryStateMonitor().addListener(new BatteryStateListener()
            {
                @Override
                public void onBatteryEvent(BatteryState state, long timestamp)
                {
                    analytics.onBatteryState(state);
                }
            });
            request.start();
            analytics.scheduleTransmissions();
        }
    }

    public synchronized void stop()
    {
        request.stop();
    }
}
