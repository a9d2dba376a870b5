package com.nornera.android.location.private_;

import android.location.Location;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LocationMapper
{
	/**
	 * Copies four fields, boxing a float accuracy and double coordinates. The location must be
	 * non-null.
	 */
	public static Map<String, Serializable> locationToMap(Location location){

		Map<String, Serializable> locationMap = new HashMap<>();
		locationMap.put("location_accuracy", location.getAccuracy());
		locationMap.put("location_latitude", location.getLatitude());
		locationMap.put("location_longitude", location.getLongitude());
		locationMap.put("location_provider", location.getProvider());

		return locationMap;
	}
}
