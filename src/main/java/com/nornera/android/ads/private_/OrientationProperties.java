/*
 * Holds whether the orientation may change and which orientation to force, built from a map of
 * string values. Keys missing from the map keep the defaults, true and NONE.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;

import java.util.Map;

public class OrientationProperties
{
	private static final Orientation defaultForceOrientation = Orientation.NONE;
	public boolean allowOrientationChange = true;
	public Orientation forceOrientation = defaultForceOrientation;

	@NonNull
	public static OrientationProperties fromMap(Map<String, Object> map) {
		OrientationProperties properties = new OrientationProperties();
		if (map.containsKey("allowOrientationChange")) {
			// The value must be a String, or the cast throws ClassCastException.
			// Boolean.parseBoolean returns true only for "true" in any letter case, so null or any
			// other text gives false.
			properties.allowOrientationChange = Boolean.parseBoolean((String) map.get("allowOrientationChange"));
		}
		if (map.containsKey("forceOrientation")) {
			// An unrecognized name makes fromName return null, so forceOrientation becomes null
			// rather than keeping the default.
			properties.forceOrientation = Orientation.fromName((String) map.get("forceOrientation"));
		}
		return properties;
	}

	@Override
	public String toString() {
		return "[allowOrientationChange: " + allowOrientationChange + ", forceOrientation: " + forceOrientation + "]";
	}
}
