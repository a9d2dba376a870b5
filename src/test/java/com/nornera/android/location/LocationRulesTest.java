package com.nornera.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.location.Address;

import com.nornera.android.location.models.LocationDetails;
import com.nornera.android.location.models.LocationResult;
import com.nornera.android.location.models.LocationStep;
import com.nornera.android.location.models.ProviderStatus;
import com.nornera.android.location.models.SerializableAddress;
import com.nornera.android.location.private_.CoarseLocationHandler;
import com.nornera.android.location.private_.FineLocationHandler;
import com.nornera.android.location.private_.LocationCache;
import com.nornera.android.location.private_.LocationConfigHandler;
import com.nornera.android.location.private_.LocationScheduler;
import com.nornera.android.location.private_.LocationType;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the location jobs rest on: which error a result gives, how the cache merges results and
 * how often the engine asks.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest
{
    private Application app;

    @Before
    public void setUp() throws Exception
    {
        app = RuntimeEnvironment.getApplication();
        LocationTestSupport.resetProcess(app);
        LocationScheduler.reset();
    }

    private static LocationDetails details(boolean service, boolean authorized, boolean network, boolean wifi)
    {
        LocationDetails details = new LocationDetails();
        LocationStep serviceStep = new LocationStep(LocationStep.Source.NORNERA_SERVICE);
        serviceStep.setSuccessful(service);
        LocationStep locationStep = new LocationStep(LocationStep.Source.NORNERA_LOCATION);
        locationStep.setSuccessful(true);
        locationStep.setAuthorized(authorized);
        LocationStep networkStep = new LocationStep(LocationStep.Source.NETWORK);
        networkStep.setSuccessful(network);
        ProviderStatus wifiStatus = new ProviderStatus(ProviderStatus.Type.WIFI);
        wifiStatus.setAvailable(wifi);
        details.addStep(serviceStep);
        details.addStep(locationStep);
        details.addStep(networkStep);
        details.addProviderStatus(wifiStatus);
        return details;
    }

    private static LocationResult coarse()
    {
        LocationResult result = new LocationResult();
        result.setCoordinates(-23.5, -46.6, 1L);
        return result;
    }

    @Test
    public void coarseRequestsFailOnlyWithoutAnyLocation()
    {
        CoarseLocationHandler handler = new CoarseLocationHandler();
        assertNull(handler.checkAvailability(coarse(), details(true, true, true, false)));
        assertEquals(LocationError.UNAUTHORIZED, handler.checkAvailability(new LocationResult(), details(true, false, false, true)));
        assertEquals(LocationError.NETWORK_UNAVAILABLE, handler.checkAvailability(new LocationResult(), details(true, true, false, true)));
        assertEquals(LocationError.UNAVAILABLE, handler.checkAvailability(new LocationResult(), details(false, true, true, true)));
        assertEquals(LocationError.UNAVAILABLE, handler.checkAvailability(new LocationResult(), new LocationDetails()));
    }

    @Test
    public void mapsRequestsNeedTheIndoorLocation()
    {
        FineLocationHandler handler = new FineLocationHandler();
        LocationResult fine = coarse();
        fine.setIndoorLocation("retail-1", 1f, 2f, 0, null, 1.0, 1L);

        assertNull(handler.checkAvailability(fine, details(true, true, true, false)));
        assertEquals(LocationError.WIFI_UNAVAILABLE, handler.checkAvailability(coarse(), details(true, true, true, false)));
        assertEquals(LocationError.UNAVAILABLE, handler.checkAvailability(coarse(), details(true, true, true, true)));
    }

    @Test
    public void theCacheKeepsTheNewPositionAndTheKnownAddress()
    {
        Address address = new Address(Locale.ENGLISH);
        address.setCountryCode("BR");
        address.setLocality("Recife");
        LocationResult withAddress = new LocationResult();
        withAddress.setAddress(new SerializableAddress(address));
        LocationCache.update(app, withAddress);

        LocationCache.update(app, coarse());

        LocationResult cached = LocationCache.getLastResult(app);
        assertEquals(-23.5, cached.getLatitude(), 1e-9);
        assertEquals("Recife", cached.getCity());
    }

    @Test
    public void theScanIntervalFollowsTheAccuracyAndBacksOffAfterFailures()
    {
        long fine = LocationScheduler.getScanIntervalTime(app, LocationType.FINE);
        long coarse = LocationScheduler.getScanIntervalTime(app, LocationType.COARSE);
        assertEquals(LocationConfigHandler.getScanConfig(app).getFineLocationScanInterval(), fine);
        assertEquals(LocationConfigHandler.getScanConfig(app).getCoarseLocationScanInterval(), coarse);
        assertEquals(LocationType.FINE, LocationType.getHigherPriority(LocationType.COARSE, LocationType.FINE));

        for (int i = 0; i <= LocationConfigHandler.getLocationConfig(app).getLocationFailThreshold(); i++)
        {
            LocationScheduler.recordResult(new LocationResult());
        }
        assertEquals(LocationConfigHandler.getLocationConfig(app).getLocationFailInterval(), LocationScheduler.getScanIntervalTime(app, LocationType.FINE));
        LocationScheduler.recordResult(coarse());
        assertEquals(fine, LocationScheduler.getScanIntervalTime(app, LocationType.FINE));
    }
}
