package com.mobvista.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Base64;

import com.mobvista.msdk.base.controller.SdkController;
import com.mobvista.msdk.base.net.request.BaseDeviceInfo;
import com.mobvista.msdk.config.AdConfig;
import com.mobvista.msdk.config.AdConfigManager;
import com.mobvista.msdk.interstitial.info.InterstitialDeviceInfo;
import com.mobvista.msdk.mvnative.info.device.NativeDeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Uri request(BaseDeviceInfo deviceInfo) {
        return Uri.parse("https://ads.example/?" + deviceInfo.getParams());
    }

    private JSONObject dvi(Uri request) throws Exception {
        return new JSONObject(new String(Base64.decode(request.getQueryParameter("dvi"), Base64.DEFAULT), "UTF-8"));
    }

    @Test
    public void switchesOnAddDeviceIdsAndLocation() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        SdkController.getInstance().init(app, "app-on");
        AdConfigManager.saveAdConfig("app-on", new AdConfig(1, 1, 1));

        for (BaseDeviceInfo deviceInfo : new BaseDeviceInfo[] {new InterstitialDeviceInfo(app), new NativeDeviceInfo(app)}) {
            Uri request = request(deviceInfo);
            assertEquals("1", request.getQueryParameter("platform"));
            assertEquals(app.getPackageName(), request.getQueryParameter("package_name"));
            assertEquals("MAL_8.1.29", request.getQueryParameter("sdk_version"));
            JSONObject dvi = dvi(request);
            assertTrue(dvi.has("imei") && dvi.has("mac") && dvi.has("android_id"));
            assertEquals("52.5", dvi.getString("lat"));
            assertEquals("13.25", dvi.getString("lng"));
            assertEquals("gps", dvi.getString("gps_type"));
        }
    }

    @Test
    public void switchesOffOrNoConfigLeaveDeviceIdsOut() throws Exception {
        AdConfigManager.saveAdConfig("app-off", new AdConfig(0, 0, 0));
        for (BaseDeviceInfo deviceInfo : new BaseDeviceInfo[] {new InterstitialDeviceInfo(app), new NativeDeviceInfo(app)}) {
            SdkController.getInstance().init(app, "app-off");
            Uri request = request(deviceInfo);
            assertEquals("1", request.getQueryParameter("platform"));
            assertEquals(0, dvi(request).length());

            SdkController.getInstance().init(app, "app-without-config");
            request = request(deviceInfo);
            assertEquals("1", request.getQueryParameter("platform"));
            assertNull(request.getQueryParameter("dvi"));
        }
    }
}
