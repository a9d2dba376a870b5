/*
 * Holds the request templates for the maps, location, ads, tracking, visit and analytics services
 * and hands them out as RestfulMethod objects. A static block picks the three base URLs, and the
 * constants append paths to them. Some getters build a new RestfulMethod from a template and fill
 * its %s placeholders with ids; the others return a shared constant or call createQuery on it.
 */
package com.nornera.android.location.private_;

import com.nornera.android.core.communication.util.RestfulMethod;

public class ApiEndpoints
{

	private static String MAPS_URL;
	private static String LOCATION_URL;
	private static String ADS_URL;

	/**
	 * Static initializers run in textual order, so this block must stay above the constants: moved
	 * below them, MAPS_URL and the others would still be null when the paths are concatenated, and
	 * every URL would start with the text null.
	 */
	static
	{
		switch (2)
		{
			case 1:
			case 2:
				MAPS_URL = "https://maps.provider.example/api/v1";
				LOCATION_URL = "https://location.provider.example/v2";
				ADS_URL = "https://ads.provider.example/api/v3";
				break;
			default:
				MAPS_URL = "https://maps.provider.example/api/v1";
				LOCATION_URL = "https://location.provider.example/v2";
				ADS_URL = "https://ads.provider.example/api/v3";
				break;
		}
	}

	public static final RestfulMethod OAUTH_TOKEN = RestfulMethod.post(MAPS_URL + "/oauth/token");

	private static final RestfulMethod RETAILS = RestfulMethod.get(MAPS_URL + "/retails");
	/**
	 * The %s is the retail id, filled in by getRetailImageQuery; the other single-placeholder
	 * retail templates below work the same way.
	 */
	private static final RestfulMethod RETAIL_IMAGE = RestfulMethod.get(MAPS_URL + "/retails/%s/image");
	private static final RestfulMethod RETAIL_IMAGE_THUMB = RestfulMethod.get(MAPS_URL + "/retails/%s/image/thumb");
	private static final RestfulMethod NAVIGATION_GRAPH = RestfulMethod.get(MAPS_URL + "/retails/%s/navigation_graph");
	/**
	 * Unlike the maps templates, this URL and the tracking, visit and analytics ones below are
	 * absolute and do not depend on the base URLs chosen above.
	 */
	private static final RestfulMethod LOCATION_CONFIG = RestfulMethod.post("https://sdk.vendor.example/v3/location_config");
	private static final RestfulMethod RETAIL_MAPS = RestfulMethod.get(MAPS_URL + "/retails/%s/retail_maps");
	private static final RestfulMethod RETAIL_MAP_SVG = RestfulMethod.get(MAPS_URL
			+ "/retails/%s/retail_maps/%s/image/svg");
	private static final RestfulMethod AREAS = RestfulMethod.get(MAPS_URL + "/retails/%s/areas");
	private static final RestfulMethod LOCATE = RestfulMethod.post(LOCATION_URL + "/location/locate");
	private static final RestfulMethod USER_TRACKING = RestfulMethod.post("https://udata.vendor.example/v2/user_tracking");
	private static final RestfulMethod GEOFENCES = RestfulMethod.get(ADS_URL + "/geofences");
	private static final RestfulMethod VISIT_NOTIFY = RestfulMethod.post("https://visits.vendor.example//notify");
	private static final RestfulMethod VISIT_NOTIFY_BULK = RestfulMethod.post("https://visits.vendor.example//notify/bulk");
	private static final RestfulMethod ANALYTICS = RestfulMethod.post("https://sdk-analytics.vendor.example/location/v1");

	public static RestfulMethod getRetailsQuery()
	{
		// Each call starts from a new RestfulMethod built from the template instead of working on
		// the shared constant.
		return new RestfulMethod(RETAILS).createQuery();
	}

	public static RestfulMethod getRetailImageQuery(String retailId)
	{
		return new RestfulMethod(RETAIL_IMAGE).formatUrl(retailId).createQuery();
	}

	public static RestfulMethod getRetailThumbQuery(String retailId)
	{
		return new RestfulMethod(RETAIL_IMAGE_THUMB).formatUrl(retailId).createQuery();
	}

	public static RestfulMethod getLocationConfig()
	{
		// Returns the shared constant itself without createQuery, so every caller gets the same
		// object; getGeofencesQuery and getAnalyticsQuery do the same.
		return LOCATION_CONFIG;
	}

	public static RestfulMethod getNavigationGraphQuery(String retailId)
	{
		return new RestfulMethod(NAVIGATION_GRAPH).formatUrl(retailId).createQuery();
	}

	public static RestfulMethod getRetailMapsQuery(String retailId)
	{
		return new RestfulMethod(RETAIL_MAPS).formatUrl(retailId).createQuery();
	}

	public static RestfulMethod getRetailMapSvgQuery(String retailId, String mapId)
	{
		// Arguments follow the placeholder order in the template: the retail id first, then the
		// map id.
		return new RestfulMethod(RETAIL_MAP_SVG).formatUrl(retailId, mapId).createQuery();
	}

	public static RestfulMethod getAreasQuery(String retailId)
	{
		return new RestfulMethod(AREAS).formatUrl(retailId).createQuery();
	}

	public static RestfulMethod getLocateQuery()
	{
		// createQuery is called on the shared constant itself, not on a new RestfulMethod as the
		// formatting getters do.
		return LOCATE.createQuery();
	}

	public static RestfulMethod getUserTrackingQuery()
	{
		return USER_TRACKING.createQuery();
	}

	public static RestfulMethod getGeofencesQuery()
	{
		return GEOFENCES;
	}

	public static RestfulMethod getVisitNotifyQuery()
	{
		return VISIT_NOTIFY.createQuery();
	}

	public static RestfulMethod getVisitNotifyBulkQuery()
	{
		return VISIT_NOTIFY_BULK.createQuery();
	}

	public static RestfulMethod getAnalyticsQuery()
	{
		return ANALYTICS;
	}
}
