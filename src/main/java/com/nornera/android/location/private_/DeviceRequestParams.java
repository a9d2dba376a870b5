/*
 * Gathers device, SDK, network, advertising and permission details and writes the same values
 * three ways: fillJson into a JSONObject, fillMap into a map of Serializable values, and
 * fillRequest into a UserDataProto builder. The m-prefixed fields come from UserRequestParams.
 * This class adds the requested permissions, the granted subset and Google Play Services details,
 * which the static load methods set. DeviceRequestParamsFactory.createParams runs loadPermissions,
 * then loadRuntimePermissions, then loadGooglePlayInfo. The granted subset is filtered from the
 * requested list, so swapping the first two leaves it empty. Each JSON key has a map twin, so a
 * new field needs a pair of put methods and calls in both fill methods.
 */
package com.nornera.android.location.private_;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.UserRequestParams;
import com.nornera.android.core.util.GooglePlayServicesHelper;
import com.nornera.android.core.util.Validator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"Convert2Diamond", "WeakerAccess"})
public class DeviceRequestParams extends UserRequestParams {

    private static final String TAG = Logger.makeTag(DeviceRequestParams.class);

    private List<String> permissions;
    private GooglePlayServicesInfo googlePlayInfo;
    private List<String> runtimePermissions;

    // Calls the put helpers in the same order as fillMap. The first JSONException stops the rest,
    // so the object may be left partly filled, and it is rethrown as InvalidMappingException with
    // the original as cause. putGooglePlayInfo reads googlePlayInfo without a check, so
    // loadGooglePlayInfo must have run first.
    public void fillJson(@NonNull JSONObject json) throws InvalidMappingException {
        try {
            putTimezone(json);
            putTimestamp(json);
            putHour(json);
            putPackageName(json);
            putSdkInfo(json);
            putOsInfo(json);
            putDeviceInfo(json);
            putAdInfo(json);
            putNetworkLists(json);
            putConnectionInfo(json);
            putPermissions(json);
            putRuntimePermissions(json);
            putGooglePlayInfo(json);
        } catch (JSONException e) {
            throw new InvalidMappingException(e.getMessage(), e);
        }
    }

    // Sends fewer values than fillJson and fillMap: timezone, hour, OS fields, Google ad id,
    // tracking flag and runtime permissions are not set here. Network lists are added only when
    // non-empty, but permissions are added whenever the list exists, even if it is empty.
    // googlePlayInfo is converted only if it was loaded.
    public void fillRequest(@NonNull UserDataProto.UserData.UserDataBuilder builder) {
        builder.setOsType(Platforms.PlatformType.ANDROID);

        builder.setSdkVersion(mSdkVersionName);
        builder.setSdkCode(mSdkVersionCode);
        builder.setModel(mDeviceModel);
        builder.setManufacturer(mDeviceManufacturer);
        builder.setDevice(mDeviceDesignName);
        builder.setDensityRadio(mScreenDensityRatio);

        if (!Validator.isNullOrEmpty(mSimCountryISO)) {
            builder.addAllSimCountryIso(mSimCountryISO);
        }
        if (!Validator.isNullOrEmpty(mNetworkCountryISO)) {
            builder.addAllNetworkCountryIso(mNetworkCountryISO);
        }
        if (!Validator.isNullOrEmpty(mSimOperator)) {
            builder.addAllSimOperator(mSimOperator);
        }
        if (!Validator.isNullOrEmpty(mNetworkOperator)) {
            builder.addAllNetworkOperator(mNetworkOperator);
        }

        if (mConnectionType != null) {
            builder.setConnectionType(mConnectionType);
        }
        if (mMobileConnectionType != null) {
            builder.setMobileConnectionType(mMobileConnectionType);
        }
        if (mPackageName != null) {
            builder.setPackageName(mPackageName);
        }
        if (mAdIdentifier != null) {
            builder.setAdvertisingId(mAdIdentifier);
        }

        builder.setIlmId(mNorneRaId);

        if (permissions != null) {
            builder.addAllPermission(permissions);
        }

        if (googlePlayInfo != null) {
            builder.setGooglePlayServicesInfo(GooglePlayServicesInfo.toRequestMessage(googlePlayInfo));
        }
        builder.setTimestamp(mTimestamp);
    }

    // Mirrors fillJson key for key but cannot fail. Unlike JSONObject.put, a map keeps a key whose
    // value is null, so keys such as "mad_id" or "app_package_name" may appear here with null
    // values while being absent from the JSON.
    public void fillMap(@NonNull Map<String, Serializable> map) {
        putTimezone(map);
        putTimestamp(map);
        putHour(map);
        putPackageName(map);
        putSdkInfo(map);
        putOsInfo(map);
        putDeviceInfo(map);
        putAdInfo(map);
        putNetworkLists(map);
        putConnectionInfo(map);
        putPermissions(map);
        putRuntimePermissions(map);
        putGooglePlayInfo(map);
    }

    // Json and map parameters.

    private void putTimezone(JSONObject json) throws JSONException {
        json.put("tz", mTimezone);
    }

    private void putTimezone(Map<String, Serializable> map) {
        map.put("tz", mTimezone);
    }

    private void putTimestamp(JSONObject json) throws JSONException {
        json.put("ts", mTimestamp);
    }

    private void putTimestamp(Map<String, Serializable> map) {
        map.put("ts", mTimestamp);
    }

    private void putHour(JSONObject json) throws JSONException {
        json.put("hour", mHour);
    }

    private void putHour(Map<String, Serializable> map) {
        map.put("hour", mHour);
    }

    public void putPackageName(JSONObject json) throws JSONException {
        json.put("app_package_name", mPackageName);
    }

    public void putPackageName(Map<String, Serializable> map) {
        map.put("app_package_name", mPackageName);
    }

    public void putSdkInfo(JSONObject json) throws JSONException {
        json.put("sdk_version", mSdkVersionName);
        // The same version code is written under two keys, "sdk_code" and "sdk_code_version", so
        // readers of either key get it.
        json.put("sdk_code", mSdkVersionCode);
        json.put("sdk_code_version", mSdkVersionCode);
    }

    public void putSdkInfo(Map<String, Serializable> map) {
        map.put("sdk_version", mSdkVersionName);
        map.put("sdk_code", mSdkVersionCode);
        map.put("sdk_code_version", mSdkVersionCode);
    }

    public void putOsInfo(JSONObject json) throws JSONException {
        json.put("os", mOsName);
        json.put("os_version", mOsVersionCode);
    }

    public void putOsInfo(Map<String, Serializable> map) {
        map.put("os", mOsName);
        // The map gets the OS version as text via String.valueOf, whereas the JSON variant stores
        // the raw field value.
        map.put("os_version", String.valueOf(mOsVersionCode));
    }

    public void putDeviceInfo(JSONObject json) throws JSONException {
        json.put("model", mDeviceModel);
        json.put("manufacturer", mDeviceManufacturer);
        json.put("device", mDeviceDesignName);
        json.put("density_ratio", mScreenDensityRatio);
    }

    private void putDeviceInfo(Map<String, Serializable> map) {
        map.put("model", mDeviceModel);
        map.put("manufacturer", mDeviceManufacturer);
        map.put("device", mDeviceDesignName);
        map.put("density_ratio", mScreenDensityRatio);
    }

    public void putAdInfo(JSONObject json) throws JSONException {
        // With org.json, put with a null value removes the key and putOpt skips a null, so a
        // missing ad id, Google ad id or tracking flag leaves its key out of the JSON.
        json.put("mad_id", mAdIdentifier);
        json.putOpt("google_aid", mGoogleAId);
        json.putOpt("ad_tracking_enabled", mAdTrackingEnabled);
        json.put("ilm_id", mNorneRaId);
    }

    public void putAdInfo(Map<String, Serializable> map) {
        map.put("mad_id", mAdIdentifier);
        // The Google ad id is left out of the map when Validator.isNullOrEmpty reports it, so an
        // empty id is dropped here but still written by putOpt in the JSON variant.
        if (!Validator.isNullOrEmpty(mGoogleAId)) {
            map.put("google_aid", mGoogleAId);
        }
        map.put("ad_tracking_enabled", mAdTrackingEnabled);
        map.put("ilm_id", mNorneRaId);
    }

    private void putNetworkLists(JSONObject json) throws JSONException {
        if (!Validator.isNullOrEmpty(mSimCountryISO))
            json.put("sim_country_iso_list", new JSONArray(mSimCountryISO));
        if (!Validator.isNullOrEmpty(mNetworkCountryISO))
            json.put("net_country_iso_list", new JSONArray(mNetworkCountryISO));
        if (!Validator.isNullOrEmpty(mSimOperator))
            json.put("sim_operator_list", new JSONArray(mSimOperator));
        if (!Validator.isNullOrEmpty(mNetworkOperator))
            json.put("net_operator_list", new JSONArray(mNetworkOperator));
    }

    private void putNetworkLists(Map<String, Serializable> map) {
        if (!Validator.isNullOrEmpty(mSimCountryISO)) {
            // Copies into a new ArrayList, which is Serializable as the map's value type requires.
            // The copy also keeps later changes to the field's list out of the map.
            map.put("sim_country_iso_list", new ArrayList<>(mSimCountryISO));
        }
        if (!Validator.isNullOrEmpty(mNetworkCountryISO)) {
            map.put("net_country_iso_list", new ArrayList<>(mNetworkCountryISO));
        }
        if (!Validator.isNullOrEmpty(mSimOperator)) {
            map.put("sim_operator_list", new ArrayList<>(mSimOperator));
        }
        if (!Validator.isNullOrEmpty(mNetworkOperator)) {
            map.put("net_operator_list", new ArrayList<>(mNetworkOperator));
        }
    }

    private void putConnectionInfo(JSONObject json) throws JSONException {
        // putOpt writes nothing for a null connection type; the map variant also skips empty
        // values.
        json.putOpt("con", mConnectionType);
        json.putOpt("mob_con_type", mMobileConnectionType);
    }

    private void putConnectionInfo(Map<String, Serializable> map) {
        if (!Validator.isNullOrEmpty(mConnectionType)) {
            map.put("con", mConnectionType);
        }
        if (!Validator.isNullOrEmpty(mMobileConnectionType)) {
            map.put("mob_con_type", mMobileConnectionType);
        }
    }

    private void putPermissions(JSONObject json) throws JSONException {
        if (!Validator.isNullOrEmpty(permissions)) {
            json.put("permissions", new JSONArray(permissions));
        }
    }

    void putPermissions(Map<String, Serializable> map) {
        if (!Validator.isNullOrEmpty(permissions)) {
            map.put("permissions", new ArrayList<>(permissions));
        }
    }

    private void putGooglePlayInfo(JSONObject json) throws JSONException {
        json.put("has_google_play_services", googlePlayInfo.playServicesAvailable);
        json.put("has_google_play_ads", googlePlayInfo.adsAvailable);
        json.put("has_google_play_location", googlePlayInfo.locationAvailable);
        json.put("google_play_services_version", googlePlayInfo.playServicesVersion);
    }

    private void putGooglePlayInfo(Map<String, Serializable> map) {
        map.put("has_google_play_services", googlePlayInfo.playServicesAvailable);
        map.put("has_google_play_ads", googlePlayInfo.adsAvailable);
        map.put("has_google_play_location", googlePlayInfo.locationAvailable);
        map.put("google_play_services_version", googlePlayInfo.playServicesVersion);
    }

    private void putRuntimePermissions(JSONObject json) throws JSONException {
        if (!Validator.isNullOrEmpty(runtimePermissions)) {
            json.put("runtime_permissions", new JSONArray(runtimePermissions));
        }
    }

    private void putRuntimePermissions(Map<String, Serializable> map) {
        if (!Validator.isNullOrEmpty(runtimePermissions)) {
            map.put("runtime_permissions", new ArrayList<>(runtimePermissions));
        }
    }

    // Initializer helper methods.

    static void loadPermissions(DeviceRequestParams params, Context context) {
        // The list is created only when absent and then appended to, so calling this twice on the
        // same params adds every requested permission twice.
        if (params.permissions == null) {
            params.permissions = new ArrayList<String>();
        }
        // The lookup uses the app's own package name, so NameNotFoundException is not expected; if
        // it does occur, the list stays as it was.
        try {
            // GET_PERMISSIONS makes the package manager fill requestedPermissions from the
            // manifest. The array is null when the app requests none, hence the check below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                Collections.addAll(params.permissions, info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            //Should never happen
        }
    }

    static void loadGooglePlayInfo(DeviceRequestParams params, Context context) {
        // Each probe goes through GooglePlayServicesHelper, and the results are only stored here
        // for the put methods and fillRequest.
        boolean hasGooglePlayServices = GooglePlayServicesHelper.isGooglePlayServicesAvailable(context);
        boolean hasGooglePlayAds = GooglePlayServicesHelper.isAdvertisingIdClientClassAvailable(context);
        boolean hasGooglePlayLocation = GooglePlayServicesHelper.isGeofenceClassAvailable(context);
        int googlePlayServicesVersion = GooglePlayServicesHelper.getGooglePlayServicesVersion(context);

        // The constructor takes version, ads, location, services in that order, which differs from
        // the order of the locals above; the arguments are matched by meaning, not position.
        params.googlePlayInfo = new GooglePlayServicesInfo(googlePlayServicesVersion,
                hasGooglePlayAds, hasGooglePlayLocation, hasGooglePlayServices);
    }

    // Takes context first, unlike the other loaders. Rebuilds the list on every call, so repeated
    // calls do not accumulate. If permissions is null, the result is an empty list. Example:
    // requested [A, B, C] with only B granted gives [B].
    static void loadRuntimePermissions(Context context, DeviceRequestParams params) {
        // keep only the requested permissions that are currently granted
        params.runtimePermissions = new ArrayList<String>();
        if (params.permissions != null) {
            for (String permission : params.permissions) {
                if (Validator.isPermissionEnabled(context, permission)) {
                    params.runtimePermissions.add(permission);
                }
            }
        }
    }

    /**
     * Simple wrapper class holding Google Play Services related information on the device.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public static class GooglePlayServicesInfo {

        /**
         * The fields are package-private so the put helpers and toRequestMessage read them
         * directly.
         */
        int playServicesVersion;

        boolean adsAvailable;

        boolean locationAvailable;

        boolean playServicesAvailable;

        GooglePlayServicesInfo(int playServicesVersion, boolean adsAvailable,
                               boolean locationAvailable, boolean playServicesAvailable) {
            this.playServicesVersion = playServicesVersion;
            this.adsAvailable = adsAvailable;
            this.locationAvailable = locationAvailable;
            this.playServicesAvailable = playServicesAvailable;
        }

        /**
         * Maps the fields onto the message builder: playServicesAvailable to
         * HasGooglePlayServicesApk, the version to ClientVersion, and ads and location to their
         * module flags.
         */
        static UserDataProto.GooglePlayServicesInfo toRequestMessage(GooglePlayServicesInfo params) {
            UserDataProto.GooglePlayServicesInfo.GooglePlayServicesInfoBuilder builder =
                    UserDataProto.GooglePlayServicesInfo.newBuilder();

            builder.setHasGooglePlayServicesApk(params.playServicesAvailable)
                    .setClientVersion(params.playServicesVersion)
                    .setHasAdsModule(params.adsAvailable)
                    .setHasLocationModule(params.locationAvailable);

            return builder.build();
        }
    }
}
