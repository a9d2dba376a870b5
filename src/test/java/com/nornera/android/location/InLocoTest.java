package com.nornera.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.private_.LocationConfigHandler;
import com.nornera.android.location.private_.LocationAnalytics;
import com.nornera.android.location.private_.LocationController;
import com.nornera.android.location.private_.LocationSdk;
import com.nornera.android.location.private_.LocationSdkConfig;
import com.nornera.android.core.data.remote.DataController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.LocationRoutes;
import stubserver.StubServer;

/**
 * The jobs the game asks of the location SDK through InLoco, answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class InLocoTest
{
    private static final long HOME_AP = 0x0A0B0C0D0E01L;
    private static final long STORE_AP = 0x0A0B0C0D0E02L;

    private Application app;

    @Before
    public void setUp() throws Exception
    {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        LocationTestSupport.resetProcess(app);
        LocationTestSupport.device(app);
        LocationRoutes.addAccessPoint(HOME_AP, -23.55, -46.63, null, 0, 0, 0);
        LocationRoutes.addAccessPoint(STORE_AP, -23.56, -46.64, "retail-7", 12.5f, 40f, 2);
    }

    static InLocoOptions options(String key, boolean tracking)
    {
        InLocoOptions options = new InLocoOptions();
        options.setLocationKey(key);
        options.setLocationTrackingEnabled(tracking);
        return options;
    }

    /**
     * The device hears one access point; its scan broadcast is sent.
     */
    void hear(long mac, int level)
    {
        ScanResult result = new ScanResult();
        result.BSSID = String.format("%02x:%02x:%02x:%02x:%02x:%02x", (mac >> 40) & 0xff, (mac >> 32) & 0xff, (mac >> 24) & 0xff, (mac >> 16) & 0xff, (mac >> 8) & 0xff, mac & 0xff);
        result.SSID = "ap";
        result.level = level;
        result.timestamp = SystemClock.elapsedRealtime() * 1000;
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(result));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    static class Answers implements LocationListener
    {
        final List<Object> answers = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onLocationReceived(Location location)
        {
            answers.add(location);
        }

        @Override
        public void onLocationError(LocationError locationError)
        {
            answers.add(locationError);
        }
    }

    Object first(Answers answers) throws InterruptedException
    {
        return first(answers, HOME_AP);
    }

    Object first(Answers answers, long mac) throws InterruptedException
    {
        for (int i = 0; i < 50 && answers.answers.isEmpty(); i++)
        {
            hear(mac, -45);
            LocationTestSupport.await(() -> !answers.answers.isEmpty() || Math.random() < 0.02, 20000);
        }
        LocationTestSupport.await(() -> !answers.answers.isEmpty(), 20000);
        return answers.answers.get(0);
    }

    /**
     * A single request is answered by the engine's next result; one made before the device's scan
     * reached the engine can be answered without it, so the request is made again (at most ten
     * times) until the answer the scan gives comes.
     */
    Object answerWhileHearing(long mac, boolean maps, java.util.function.Predicate<Object> wanted) throws InterruptedException
    {
        Object answer = null;
        for (int attempt = 0; attempt < 10 && (answer == null || !wanted.test(answer)); attempt++)
        {
            Answers answers = new Answers();
            if (maps)
            {
                InLoco.requestMapsLocation(app, answers);
            }
            else
            {
                InLoco.requestLocation(app, answers);
            }
            answer = first(answers, mac);
        }
        return answer;
    }

    @Test
    public void initKeepsTheGivenOptionsAndFetchesTheConfig() throws Exception
    {
        InLocoOptions options = options("app-init", true);
        InLoco.init(app, options);

        assertSame(options, InLocoOptions.getInstance(app));
        LocationTestSupport.await(() -> LocationConfigHandler.getScanConfig(app).getWifiScanTimeout() == 2000, 20000);
        // Stored too; the load ends just after the store.
        LocationTestSupport.await(() -> new LocationSdkConfig(app).mLastUpdateTimestamp > 0, 20000);
        LocationTestSupport.await(() -> LocationController.getInstance(app).getRequest().isStarted(), 20000);
        LocationTestSupport.await(() -> LocationRoutes.trackedApps().contains("app-init"), 20000);
        assertTrue(LocationSdk.Modules.CONFIGURABLE_MODELS.isValid());
    }

    @Test
    public void trackingFlagOutlivesTheProcessAndGatesRequests() throws Exception
    {
        InLoco.init(app, options("app-flag", true));
        InLoco.setLocationTrackingEnabled(app, false);
        LocationTestSupport.resetProcess(app);

        assertFalse(InLoco.isLocationTrackingEnabled(app));
        Answers answers = new Answers();
        InLoco.requestLocation(app, answers);
        assertEquals(Collections.singletonList(LocationError.UNAVAILABLE), answers.answers);
    }

    @Test
    public void requestLocationGivesTheCoarseLocation() throws Exception
    {
        hear(HOME_AP, -45);
        InLoco.init(app, options("app-coarse", true));
        Location location = (Location) answerWhileHearing(HOME_AP, false, answer -> answer instanceof Location);
        assertEquals(-23.55, location.getLatitude(), 1e-6);
        assertEquals(-46.63, location.getLongitude(), 1e-6);
        assertNull(location.getRetailId());
        assertTrue(LocationRoutes.locateRequests().contains("app-coarse"));
    }

    @Test
    public void requestMapsLocationGivesTheIndoorLocation() throws Exception
    {
        hear(STORE_AP, -40);
        InLoco.init(app, options("app-fine", true));
        Location location = (Location) answerWhileHearing(STORE_AP, true, answer -> answer instanceof Location);

        assertTrue(location.hasIndoorLocation());
        assertEquals("retail-7", location.getRetailId());
        assertEquals(2, (int) location.getFloor());
        assertEquals(12.5f, location.getX(), 1e-6);
    }

    @Test
    public void locationUpdatesStopWhenRemoved() throws Exception
    {
        hear(HOME_AP, -45);
        InLoco.init(app, options("app-updates", true));
        Answers updates = new Answers();
        InLoco.requestLocationUpdates(app, updates);
        first(updates);
        LocationTestSupport.await(() -> updates.answers.stream().anyMatch(a -> a instanceof Location), 20000);

        InLoco.removeLocationUpdates(app, updates);
        assertHearsNoMore(updates);
    }

    /** The next result, which a single request waits for, no longer reaches the removed listener. */
    void assertHearsNoMore(Answers updates) throws InterruptedException
    {
        int before = updates.answers.size();
        Answers single = new Answers();
        InLoco.requestLocation(app, single);
        first(single);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(before, updates.answers.size());
    }

    @Test
    public void updatesAskedTwiceStopWhenRemoved() throws Exception
    {
        hear(HOME_AP, -45);
        InLoco.init(app, options("app-twice", true));
        Answers updates = new Answers();
        InLoco.requestLocationUpdates(app, updates);
        InLoco.requestLocationUpdates(app, updates);
        first(updates);

        InLoco.removeLocationUpdates(app, updates);
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertHearsNoMore(updates);
    }

    @Test
    public void analyticsAreBatchedAndUploaded() throws Exception
    {
        hear(HOME_AP, -45);
        InLoco.init(app, options("app-analytics", true));
        answerWhileHearing(HOME_AP, false, answer -> answer instanceof Location);

        LocationAnalytics analytics = LocationAnalytics.getInstance(app);
        // On Wi-Fi, as a batch past the mobile data limit waits for it.
        Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        DataController controller = (DataController) field(analytics, "dataController");
        // An upload that succeeds clears the whole storage, records added while it ran included, so
        // the periodic upload starts once every expected record is stored.
        com.nornera.android.core.data.local.Storage storage = (com.nornera.android.core.data.local.Storage) field(controller, "storage");
        LocationTestSupport.await(() -> holdsExpected(stored(storage)), 30000);
        // What the transmissions task that the engine's start scheduled does after its random
        // delay: it starts the periodic upload, whose first run is at once.
        controller.enableTransmissionsInterval(true);
        LocationTestSupport.await(() ->
        {
            if (!holdsExpected(uploaded()))
            {
                controller.onTimeToReload();
                return false;
            }
            return true;
        }, 30000);

        JSONObject result = uploaded().stream().filter(r -> "location_result_event".equals(r.optString("event_type"))).findFirst().get();
        assertEquals("sdk_location_analytics", result.getString("type"));
        assertEquals(LocationSdk.SESSION_ID, result.getString("app_session_id"));
        JSONObject locate = uploaded().stream().filter(r -> r.optString("service_url").endsWith("/location/locate")).findFirst().get();
        assertEquals("request_performed_event", locate.getString("event_type"));
        assertTrue(locate.getInt("request_body_size") > 0 && locate.getInt("response_body_size") > 0);
    }

    /**
     * The location result, its scan, the device's data, and the metrics of the locate and the
     * config requests (the last part of their service url).
     */
    private static boolean holdsExpected(List<JSONObject> records)
    {
        List<String> expected = java.util.Arrays.asList("general_data_event", "wifi_scan_event", "location_result_event", "request_performed_event");
        List<String> requests = java.util.Arrays.asList("locate", "location_config");
        return records.stream().map(r -> r.optString("event_type")).collect(java.util.stream.Collectors.toSet()).containsAll(expected)
                && records.stream().map(r -> r.optString("service_url").replaceAll(".*/", "")).collect(java.util.stream.Collectors.toSet()).containsAll(requests);
    }

    /**
     * The records stored and those already uploaded.
     */
    private static List<JSONObject> stored(com.nornera.android.core.data.local.Storage storage)
    {
        List<JSONObject> records = uploaded();
        android.util.SparseArray<com.nornera.android.core.data.local.StorageEntry> dump = storage.dump();
        for (int i = 0; dump != null && i < dump.size(); i++)
        {
            for (java.util.Map<String, java.io.Serializable> values : dump.valueAt(i).getValuesList())
            {
                records.add(new JSONObject(values));
            }
        }
        return records;
    }

    @Test
    public void analyticsFirstAskedFromAnotherContextKeepOnlyTheApplication() throws Exception
    {
        LocationAnalytics analytics = LocationAnalytics.getInstance(new android.content.ContextWrapper(app));
        assertSame(app, field(field(analytics, "dataController"), "context"));
    }

    private static List<JSONObject> uploaded()
    {
        List<JSONObject> records = LocationRoutes.analyticsRecords();
        records.removeIf(r -> !"app-analytics".equals(r.optString("app_id")));
        return records;
    }

    private static Object field(Object owner, String name)
    {
        try
        {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anAppWithoutKeyIsUnauthorized() throws Exception
    {
        InLoco.init(app, options(null, true));
        Answers answers = new Answers();
        InLoco.requestLocation(app, answers);

        assertEquals(LocationError.UNAUTHORIZED, first(answers));
    }

    @Test
    public void withoutNetworkTheRequestSaysSo() throws Exception
    {
        hear(HOME_AP, -45);
        InLoco.init(app, options("app-offline", true));
        Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertEquals(LocationError.NETWORK_UNAVAILABLE, answerWhileHearing(HOME_AP, false, answer -> answer == LocationError.NETWORK_UNAVAILABLE));
    }

    @Test
    public void theLocationPermissionIsAskedOnlyWithTracking() throws Exception
    {
        Shadows.shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        InLoco.init(app, options("app-permission", false));
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();

        InLoco.requestLocationPermission(activity, true);
        LocationTestSupport.await(() -> true, 1000);
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        InLoco.setLocationTrackingEnabled(app, true);
        InLoco.requestLocationPermission(activity, true);
        LocationTestSupport.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 20000);
        assertEquals(com.nornera.android.core.NorneRaActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The dialog is left unanswered; the next request of the process starts afresh.
        java.lang.reflect.Field instance = com.nornera.android.core.permissions.PermissionsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theEngineHearsNothingWhilePaused() throws Exception
    {
        InLoco.init(app, options("app-pause", true));
        LocationRequest engine = LocationController.getInstance(app).getRequest();
        LocationTestSupport.await(() -> hasScanReceiver(), 20000);

        engine.pause();
        LocationTestSupport.await(() -> !hasScanReceiver(), 20000);
        engine.resume();
        LocationTestSupport.await(() -> hasScanReceiver(), 20000);
    }

    private boolean hasScanReceiver()
    {
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : Shadows.shadowOf(app).getRegisteredReceivers())
        {
            if (wrapper.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            {
                return true;
            }
        }
        return false;
    }
}
