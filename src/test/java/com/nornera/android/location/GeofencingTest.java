package com.nornera.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocationRoutes;
import stubserver.StubServer;

/**
 * The app's geofences: downloaded at init, watched by Play services, and each visit reported.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofencingTest
{
    private Application app;

    @Before
    public void setUp() throws Exception
    {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        LocationTestSupport.resetProcess(app);
        LocationTestSupport.device(app);
    }

    private static Location at(double latitude, double longitude)
    {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void aVisitToADownloadedGeofenceIsReported() throws Exception
    {
        LocationRoutes.addGeofence("app-geo", "store-1", -23.58, -46.68, 100, 3600);
        InLoco.init(app, InLocoTest.options("app-geo", true));
        LocationTestSupport.await(() -> LocationServices.GeofencingApi.getWatchedIds().contains("store-1"), 20000);

        List<String> fired = LocationServices.GeofencingApi.fireTransition(app, Geofence.GEOFENCE_TRANSITION_ENTER, at(-23.5801, -46.6801));

        assertEquals(Collections.singletonList("store-1"), fired);
        LocationTestSupport.await(() -> visitOf("store-1") != null, 20000);
        JSONObject visit = visitOf("store-1");
        assertEquals("app-geo", visit.getString("app_id"));
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, visit.getInt("transition"));
    }

    @Test
    public void anExpiredGeofenceIsNotWatched() throws Exception
    {
        LocationRoutes.addGeofence("app-old", "old-1", -22.9, -43.2, 100, 0);
        LocationRoutes.addGeofence("app-old", "new-1", -22.9, -43.2, 100, 3600);
        InLoco.init(app, InLocoTest.options("app-old", true));
        LocationTestSupport.await(() -> LocationServices.GeofencingApi.getWatchedIds().contains("new-1"), 20000);

        assertFalse(LocationServices.GeofencingApi.getWatchedIds().contains("old-1"));
        assertEquals(Collections.singletonList("new-1"), LocationServices.GeofencingApi.fireTransition(app, Geofence.GEOFENCE_TRANSITION_EXIT, at(-22.9, -43.2)));
    }

    private static JSONObject visitOf(String geofenceId)
    {
        for (JSONObject visit : LocationRoutes.visits())
        {
            if (geofenceId.equals(visit.optString("geofence_id")))
            {
                return visit;
            }
        }
        return null;
    }
}
