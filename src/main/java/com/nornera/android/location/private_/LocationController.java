package com.nornera.android.location.private_;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nornera.android.core.communication.Communication;
import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the location engine of the process and hands what its components see on to the analytics.
 */
public final class LocationController
{

    private static LocationController instance;

    private final Context context;
    private final LocationRequest request;

    /**
     * Sends the device's data to the user-tracking service at start and then at the config's
     * upload interval.
     */
    private final Runnable userTracking = new Runnable()
    {
        @Override
        public void run()
        {
            final UserActivityConfig config = LocationConfigHandler.getUserActivityConfig(context);
            ThreadPool.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    uploadUserData(config.isInstalledPackagesEnabled());
                }
            });
            request.getWorker().getHandler().postDelayed(this, config.getUploadInterval());
        }
    };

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
            request.getWorker().execute(userTracking);
        }
    }

    public synchronized void stop()
    {
        request.getWorker().getHandler().removeCallbacks(userTracking);
        request.stop();
    }

    private void uploadUserData(boolean withInstalledApps)
    {
        UserDataProto.UserData.UserDataBuilder userData = UserDataProto.UserData.newBuilder();
        DeviceRequestParamsFactory.create(context).fillRequest(userData);
        String clientId = LocationInstances.getClientId(context);
        if (clientId != null)
        {
            userData.setAppId(clientId);
        }
        if (withInstalledApps)
        {
            List<AppInfoProto.AppInfo> apps = new ArrayList<>();
            for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0))
            {
                apps.add(AppInfoProto.AppInfo.newBuilder().setApplicationId(app.packageName).build());
            }
            userData.addAllInstalledApps(apps);
        }
        final byte[] body = userData.build().toByteArray();
        try
        {
            Communication.executeSync(new LocationRequestBuilder<byte[]>(new ErrorHandlerManager())
            {
                @Override
                public HttpRequestParams build() throws Throwable
                {
                    HttpRequestParams params = new HttpRequestParams(context, ApiEndpoints.getUserTrackingQuery());
                    params.addHeader("Content-Type", "application/x-protobuf");
                    params.setBody(body);
                    return params;
                }

                @Override
                public byte[] convert(byte[] response)
                {
                    return response;
                }
            });
        }
        catch (NorneRaException e)
        {
            // Sent again at the next interval
        }
    }
}
