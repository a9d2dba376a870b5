package com.nornera.android.location;

import android.content.Context;

import com.nornera.android.core.AppContext;
import com.nornera.android.core.Environment;
import com.nornera.android.location.private_.LocationController;
import com.nornera.android.location.private_.LocationSdk;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The SDK keeps its state for the process; each test starts from a fresh one.
 */
final class LocationTestSupport
{
    private LocationTestSupport()
    {
    }

    static void resetProcess(Context context) throws Exception
    {
        Field controller = LocationController.class.getDeclaredField("instance");
        controller.setAccessible(true);
        LocationController running = (LocationController) controller.get(null);
        if (running != null)
        {
            com.nornera.android.location.private_.LocationUpdatesManager.disableTracking(context);
        }
        controller.set(null, null);
        setStatic("com.nornera.android.location.private_.LocationInitializer", "initialized", false);
        setStatic("com.nornera.android.location.InLocoOptions", "instance", null);
        setStatic("com.nornera.android.location.private_.LocationInstances", "mapsCredentials", null);
        setStatic("com.nornera.android.location.private_.LocationInstances", "authenticationId", null);
        setStatic("com.nornera.android.location.private_.LocationUpdatesManager", "recorder", null);
        setStatic("com.nornera.android.location.private_.LocationUpdatesManager", "scheduledUpdate", null);
        setStatic("com.nornera.android.location.private_.LocationCache", "instance", null);
        ((java.util.Map<?, ?>) getStatic("com.nornera.android.location.private_.LocationUpdatesManager", "listeners")).clear();
        ((java.util.concurrent.atomic.AtomicReference<?>) getStatic("com.nornera.android.location.private_.LocationAnalytics", "instanceRef")).set(null);
        ((java.util.concurrent.atomic.AtomicReference<?>) getStatic("com.nornera.android.location.private_.LocationConfigHandler", "instance")).set(null);
        for (com.nornera.android.core.Module module : LocationSdk.Modules.ALL_MODULES)
        {
            module.setInactive();
            module.setValid();
        }
        AppContext.set(context);
        // Made now for this test's application, so a late task of an earlier test does not make it
        // for its own.
        LocationController.getInstance(context);
    }

    /**
     * A device as the system sets it up: the app holds its location and Wi-Fi permissions, the
     * system's broadcasts reach the receivers the SDK registers with a "" permission, and the
     * battery state is there.
     */
    static void device(android.app.Application app)
    {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_WIFI_STATE,
                android.Manifest.permission.CHANGE_WIFI_STATE, "");
        app.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(android.os.BatteryManager.EXTRA_SCALE, 100)
                .putExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(android.os.BatteryManager.EXTRA_STATUS, android.os.BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    private static void setStatic(String className, String field, Object value) throws Exception
    {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Object getStatic(String className, String field) throws Exception
    {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Runs the main looper until the condition holds, or fails after the timeout. The clock of
     * the looper goes at half the real pace, so the engine's timeouts do not overtake its work.
     */
    static void await(BooleanSupplier condition, long timeoutMs) throws InterruptedException
    {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("Timed out");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
