/*
 * Converts an OutdoorFingerprint to and from a flat JSONObject with two optional groups of keys: a
 * position ("lat", "lng", "acc", "loc_time") and a Wi-Fi scan ("bssids_time" plus the
 * "scan_results" array). fromJSON and toJSON test for the same group markers, so a fingerprint
 * keeps whichever groups it had across a round trip. Scan entries are converted by WifiScanEntry
 * itself, through the two array helpers.
 */
package com.nornera.android.location.private_;

import android.location.Location;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class to transform {@link com.nornera.android.location.private_.OutdoorFingerprint} to JSON data and vice versa.
 */
class FingerprintJsonMapper
{
    private static final String TAG = Logger.makeTag(FingerprintJsonMapper.class);

     static OutdoorFingerprint fromJSON(JSONObject json) throws  JSONException
    {
        OutdoorFingerprint fingerprint = new OutdoorFingerprint();
        // Presence of "lat" alone selects the position group. "lng", "acc" and "loc_time" are then
        // read with throwing getters, so if any one is absent the whole call fails with
        // JSONException.
        if(json.has("lat"))
        {
            // The rebuilt Location always carries the "network" provider, whatever provider the
            // serialized one had.
            Location rawLocation = new Location("network");
            rawLocation.setLatitude(json.getDouble("lat"));
            rawLocation.setLongitude(json.getDouble("lng"));
            // Accuracy is kept as a double in JSON and narrowed back to the float that Location
            // holds.
            rawLocation.setAccuracy((float) json.getDouble("acc"));
            rawLocation.setTime(json.getLong("loc_time"));
            fingerprint.setGpsLocation(rawLocation);
        }

        if(json.has("bssids_time"))
        {
            fingerprint.setWifiTimestamp(json.getLong("bssids_time"));
            fingerprint.setWifiScans(FingerprintJsonMapper.parseWifiScans(json.getJSONArray("scan_results")));
        }

        return fingerprint;
    }

    static JSONObject toJSON(OutdoorFingerprint outdoorFingerprint) throws JSONException
    {
        JSONObject fingerprintJson = new JSONObject();
        // A null position or scan collection leaves its keys out, which fromJSON reads back as a
        // null field.
        if(outdoorFingerprint.getGpsLocation() != null)
        {
            fingerprintJson.put("lat", outdoorFingerprint.getGpsLocation().getLatitude());
            fingerprintJson.put("lng", outdoorFingerprint.getGpsLocation().getLongitude());
            fingerprintJson.put("acc", outdoorFingerprint.getGpsLocation().getAccuracy());
            fingerprintJson.put("loc_time", outdoorFingerprint.getGpsLocation().getTime());
        }

        if(outdoorFingerprint.getWifiScans() != null)
        {
            fingerprintJson.put("bssids_time", outdoorFingerprint.getWifiTimestamp());
            fingerprintJson.put("scan_results", FingerprintJsonMapper.toJSONArray(outdoorFingerprint.getWifiScans()));
        }

        return fingerprintJson;
    }

    private static Collection<WifiScanEntry> parseWifiScans(JSONArray json)
    {
        Collection<WifiScanEntry> scanResults = new ArrayList<>();
        try {
            // An entry that fails to parse ends the loop, and the entries parsed before it are
            // still returned, so a bad entry gives a shorter list rather than an exception.
            for (int i = 0; i < json.length(); i++) {
                JSONObject scanResultJSON = json.getJSONObject(i);
                scanResults.add(new WifiScanEntry(scanResultJSON));
            }
        }
        catch (JSONException | InvalidMappingException e) {
        }
        return scanResults;
    }

    static JSONArray toJSONArray(Collection<WifiScanEntry> collection)
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            // An entry whose serialization fails likewise stops the loop, and the array holds only
            // the entries written before it.
            for(WifiScanEntry scanResult : collection)
            {
                JSONObject scanResultJson = scanResult.parseToJSON();
                jsonArray.put(scanResultJson);
            }
        }
        catch (InvalidMappingException exception) {}
        return jsonArray;
    }
}
