// The location SDK's part of the start: init, current location (coarse and indoor), a geofence visit, the analytics upload, tracking off.
package com.dradero.example;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.nornera.android.core.data.remote.DataController;
import com.nornera.android.location.InLoco;
import com.nornera.android.location.InLocoOptions;
import com.nornera.android.location.LocationError;
import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.private_.LocationAnalytics;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.LocationRoutes;
import stubserver.MapsRoutes;
import stubserver.StubServer;

public final class LocationPart {
    private static final long HOME_AP = 0x1C2B3A4D5E01L;
    private static final long STORE_AP = 0x1C2B3A4D5E02L;

    private LocationPart() {
    }

    public static void run(Activity activity) throws Exception {
        StubServer.start();
        // What the location servers know: two access points (one in a retail) and a geofence of the game.
        LocationRoutes.addAccessPoint(HOME_AP, -8.05, -34.9, null, 0, 0, 0);
        LocationRoutes.addAccessPoint(STORE_AP, -8.06, -34.91, "mall-1", 31.5f, 12f, 1);
        LocationRoutes.addGeofence("dragon-game", "arena", -8.06, -34.91, 150, 3600);

        // The device, from Robolectric's shadows: permissions, battery, the system's broadcasts.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, "");
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100));

        InLocoOptions options = new InLocoOptions();
        options.setLocationKey("dragon-game");
        // The game inits the SDK once per process, with its maps key and secret too.
        options.setMapsKey(MapsRoutes.MAPS_KEY);
        options.setMapsSecret(MapsRoutes.MAPS_SECRET);
        options.setLocationTrackingEnabled(true);
        InLoco.init(activity, options);
        System.out.println("location: init, tracking " + InLoco.isLocationTrackingEnabled(activity));

        System.out.println("location: current location " + locate(activity, HOME_AP, false));
        System.out.println("location: indoor location " + locate(activity, STORE_AP, true));

        await(() -> LocationServices.GeofencingApi.getWatchedIds().contains("arena"));
        android.location.Location there = new android.location.Location("gps");
        there.setLatitude(-8.0601);
        there.setLongitude(-34.9101);
        System.out.println("location: Play services fired " + LocationServices.GeofencingApi.fireTransition(activity, Geofence.GEOFENCE_TRANSITION_ENTER, there));
        await(() -> !LocationRoutes.visits().isEmpty());
        System.out.println("location: visits on the server " + LocationRoutes.visits());

        // The analytics batch, on Wi-Fi: what the transmissions task does after its random delay: it starts the periodic upload.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LocationAnalytics analytics = LocationAnalytics.getInstance(activity);
        DataController controller = (DataController) field(analytics, "dataController");
        controller.enableTransmissionsInterval(true);
        await(() -> {
            boolean received = LocationRoutes.analyticsRecords().stream().anyMatch(r -> "location_result_event".equals(r.optString("event_type")));
            if (!received) {
                controller.onTimeToReload();
            }
            return received;
        });
        System.out.println("location: analytics on the server " + LocationRoutes.analyticsRecords().stream()
                .map(r -> r.optString("type") + "/" + r.optString("event_type")).collect(Collectors.toList()));

        InLoco.setLocationTrackingEnabled(activity, false);
        System.out.println("location: tracking off, current location " + locate(activity, HOME_AP, false));
    }

    /**
     * Asks for the location while the device hears one access point.
     */
    private static Object locate(Activity activity, long mac, boolean indoor) throws InterruptedException {
        final AtomicReference<Object> answer = new AtomicReference<>();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationReceived(Location location) {
                answer.set(location);
            }

            @Override
            public void onLocationError(LocationError locationError) {
                answer.set(locationError);
            }
        };
        if (indoor) {
            InLoco.requestMapsLocation(activity, listener);
        } else {
            InLoco.requestLocation(activity, listener);
        }
        ScanResult heard = new ScanResult();
        heard.BSSID = String.format("%02x:%02x:%02x:%02x:%02x:%02x", (mac >> 40) & 0xff, (mac >> 32) & 0xff, (mac >> 24) & 0xff, (mac >> 16) & 0xff, (mac >> 8) & 0xff, mac & 0xff);
        heard.SSID = "ap";
        heard.level = -42;
        heard.timestamp = SystemClock.elapsedRealtime() * 1000;
        Shadows.shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(heard));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        await(() -> answer.get() != null);
        return answer.get();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
