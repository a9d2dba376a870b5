/*
 * Fills a RequestParams with device and app fields for interstitial ad requests by overriding
 * addParams from BaseDeviceInfo. A fixed set of plain fields (OS, app, orientation, network,
 * locale, user agent, screen) is added unconditionally. Then, if an AdConfig exists for the
 * current app id, identifiers and location are gathered into a JSON object according to that
 * config's switches. The JSON text is passed through StringEncoder.encode and added under "dvi".
 * An exception while building that part is printed and swallowed, so the plain fields already
 * added stay in params.
 */
package com.mobvista.msdk.interstitial.info;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.mobvista.msdk.base.controller.SdkController;
import com.mobvista.msdk.base.net.request.BaseDeviceInfo;
import com.mobvista.msdk.base.net.request.RequestParams;
import com.mobvista.msdk.base.utils.DeviceUtils;
import com.mobvista.msdk.base.utils.StringEncoder;
import com.mobvista.msdk.config.AdConfig;
import com.mobvista.msdk.config.AdConfigManager;

import org.json.JSONObject;

public final class InterstitialDeviceInfo extends BaseDeviceInfo {

    /**
     * Uses the one-argument BaseDeviceInfo constructor, whereas NativeDeviceInfo passes an extra
     * 0.
     */
    public InterstitialDeviceInfo(Context context) {
        super(context);
    }

    @Override
    protected final void addParams(RequestParams params) {
        params.add("platform", "1");
        params.add("os_version", Build.VERSION.RELEASE);
        params.add("package_name", DeviceUtils.getPackageName(this.context));
        params.add("app_version_name", DeviceUtils.getVersionName(this.context));
        params.add("app_version_code", "" + DeviceUtils.getVersionCode(this.context));
        params.add("orientation", "" + DeviceUtils.getOrientation(this.context));
        params.add("model", DeviceUtils.getModel());
        params.add("brand", DeviceUtils.getBrand());
        params.add("gaid", DeviceUtils.getGaid());
        params.add("mnc", DeviceUtils.getMnc());
        params.add("mcc", DeviceUtils.getMcc());
        params.add("network_type", "" + DeviceUtils.getNetworkType(this.context));
        params.add("language", DeviceUtils.getLanguage(this.context));
        params.add("timezone", DeviceUtils.getTimeZone());
        params.add("useragent", DeviceUtils.getUserAgent());
        params.add("sdk_version", "MAL_8.1.29");
        params.add("gp_version", DeviceUtils.getGooglePlayVersion(this.context));
        // Width and height are joined with "x", so 1080 and 1920 give "1080x1920".
        params.add("screen_size", DeviceUtils.getScreenWidth(this.context) + "x" + DeviceUtils.getScreenHeight(this.context));
        AdConfigManager.getInstance();
        // The config is looked up by the app id held in SdkController; with no config, none of the
        // identifier or location keys and no "dvi" parameter are sent.
        AdConfig adConfig = AdConfigManager.getAdConfig(SdkController.getInstance().getAppId());
        if (adConfig != null) {
            JSONObject info = new JSONObject();
            try {
                // Each switch must equal exactly 1; any other value, such as 0 or 2, leaves its
                // keys out of the JSON.
                if (adConfig.getDeviceIdSwitch() == 1) {
                    info.put("imei", DeviceUtils.getImei(this.context));
                    info.put("mac", DeviceUtils.getMacAddress(this.context));
                }
                if (adConfig.getAndroidIdSwitch() == 1) {
                    info.put("android_id", DeviceUtils.getAndroidId(this.context));
                }
                // Location keys need both the switch and a non-null location from SdkController,
                // and each number is stored as its string form.
                if (adConfig.getLocationSwitch() == 1) {
                    Location location = SdkController.getInstance().getLocation();
                    if (location != null) {
                        info.put("lat", location.getLatitude() + "");
                        info.put("lng", location.getLongitude() + "");
                        info.put("gpst", location.getTime() + "");
                        info.put("gps_accuracy", location.getAccuracy() + "");
                        info.put("gps_type", location.getProvider());
                    }
                }
                // JSONObject.toString yields "{}" for an empty object, so this test passes even
                // when every switch is off, and "dvi" then carries the encoded "{}".
                if (!TextUtils.isEmpty(info.toString())) {
                    String infoString = StringEncoder.encode(info.toString());
                    // TextUtils.isEmpty is also true for null, so a null or empty encoding result
                    // adds no "dvi" parameter.
                    if (!TextUtils.isEmpty(infoString)) {
                        params.add("dvi", infoString);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the DeviceUtils calls, JSON puts or encoding land here and skip
                // "dvi"; the plain fields added above are kept.
                e.printStackTrace();
            }
        }
    }
}
