// Stand-in for Mobvista's device facts: read from the Android system; a fact the device won't give is empty (or -1).
package com.mobvista.msdk.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? -1 : info.versionCode;
    }

    public static String getGooglePlayVersion(Context context) {
        PackageInfo info = packageInfo(context, "com.android.vending");
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** The advertising id comes from Google Play services, which this device doesn't have. */
    public static String getGaid() {
        return "";
    }

    public static String getMcc() {
        int mcc = Resources.getSystem().getConfiguration().mcc;
        return mcc == 0 ? "" : String.valueOf(mcc);
    }

    public static String getMnc() {
        int mnc = Resources.getSystem().getConfiguration().mnc;
        return mnc == 0 ? "" : String.valueOf(mnc);
    }

    public static int getNetworkType(Context context) {
        try {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return network == null ? -1 : network.getType();
        } catch (SecurityException e) {
            return -1;
        }
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getUserAgent() {
        String userAgent = System.getProperty("http.agent");
        return userAgent == null ? "" : userAgent;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            String mac = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
