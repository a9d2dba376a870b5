// Stand-in for the location servers: locate, location config, geofences, visits, user tracking and analytics.
package stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.nornera.android.location.private_.LocationEventProto;
import com.nornera.android.location.private_.LocationPointProto;
import com.nornera.android.location.private_.LocationRequestMessage;
import com.nornera.android.location.private_.LocationResultProto;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The locate service places a device from the access points it knows (a weighted centre of those
 * heard; the loudest one inside a retail gives the indoor point) or from the position it was sent,
 * and echoes the address it was given. Geofences are kept per app; visits, user tracking and
 * analytics records are kept as received. A request without an app id is refused.
 */
public final class LocationRoutes
{
    private static final Map<Long, AccessPoint> accessPoints = new ConcurrentHashMap<>();
    private static final Map<String, JSONArray> geofences = new ConcurrentHashMap<>();
    private static final List<JSONObject> visits = Collections.synchronizedList(new ArrayList<JSONObject>());
    private static final List<JSONObject> analytics = Collections.synchronizedList(new ArrayList<JSONObject>());
    private static final List<String> trackedApps = Collections.synchronizedList(new ArrayList<String>());
    private static final List<String> locateRequests = Collections.synchronizedList(new ArrayList<String>());

    private LocationRoutes()
    {
    }

    private static final class AccessPoint
    {
        final double latitude;
        final double longitude;
        final String retailId;
        final float x;
        final float y;
        final int floor;

        AccessPoint(double latitude, double longitude, String retailId, float x, float y, int floor)
        {
            this.latitude = latitude;
            this.longitude = longitude;
            this.retailId = retailId;
            this.x = x;
            this.y = y;
            this.floor = floor;
        }
    }

    /**
     * An access point the locate service knows; retailId null for one outside a retail.
     */
    public static void addAccessPoint(long mac, double latitude, double longitude, String retailId, float x, float y, int floor)
    {
        accessPoints.put(mac, new AccessPoint(latitude, longitude, retailId, x, y, floor));
    }

    /**
     * A geofence the server gives to the app, living ttl seconds once registered.
     */
    public static void addGeofence(String appId, String id, double latitude, double longitude, double radius, long ttlSeconds)
    {
        JSONObject geofence = new JSONObject();
        try
        {
            geofence.put("id", id).put("lat", latitude).put("lng", longitude).put("radius", radius).put("ttl", ttlSeconds);
        }
        catch (org.json.JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
        geofences.computeIfAbsent(appId, k -> new JSONArray()).put(geofence);
    }

    public static List<JSONObject> visits()
    {
        synchronized (visits)
        {
            return new ArrayList<>(visits);
        }
    }

    public static List<JSONObject> analyticsRecords()
    {
        synchronized (analytics)
        {
            return new ArrayList<>(analytics);
        }
    }

    /**
     * The app id of each locate request received.
     */
    public static List<String> locateRequests()
    {
        synchronized (locateRequests)
        {
            return new ArrayList<>(locateRequests);
        }
    }

    public static List<String> trackedApps()
    {
        synchronized (trackedApps)
        {
            return new ArrayList<>(trackedApps);
        }
    }

    public static void register()
    {
        StubServer.route("/location.provider.example/v2/location/locate", LocationRoutes::locate);
        StubServer.route("/sdk.vendor.example/v3/location_config", LocationRoutes::config);
        StubServer.route("/ads.provider.example/api/v3/geofences", LocationRoutes::geofences);
        StubServer.route("/visits.vendor.example//notify", exchange -> visits(exchange, false));
        StubServer.route("/visits.vendor.example//notify/bulk", exchange -> visits(exchange, true));
        StubServer.route("/udata.vendor.example/v2/user_tracking", LocationRoutes::userTracking);
        StubServer.route("/sdk-analytics.vendor.example/location/v1", LocationRoutes::analytics);
    }

    private static void locate(HttpExchange exchange) throws IOException
    {
        byte[] body = StubServer.readBody(exchange);
        LocationRequestMessage.LocationRequest request;
        List<LocationEventProto.WifiScan> scans = new ArrayList<>();
        try
        {
            request = LocationRequestMessage.LocationRequest.PARSER.parseFrom(body);
            UnknownFieldSet.Field wifiField = UnknownFieldSet.parseFrom(body).getField(34);
            for (ByteString scan : wifiField.getLengthDelimitedList())
            {
                scans.add(LocationEventProto.WifiScan.PARSER.parseFrom(scan));
            }
        }
        catch (Exception e)
        {
            StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_body\"]}");
            return;
        }
        String appId = request.hasUserData() ? request.getUserData().getAppId().toStringUtf8() : "";
        if (appId.isEmpty())
        {
            StubServer.respondJson(exchange, 401, "{\"errors\":[\"location.unauthorized\"]}");
            return;
        }
        locateRequests.add(appId);

        LocationResultProto.LocationResult.Builder result = LocationResultProto.LocationResult.newBuilder();
        double weights = 0;
        double latitude = 0;
        double longitude = 0;
        AccessPoint loudest = null;
        int loudestLevel = Integer.MIN_VALUE;
        for (LocationEventProto.WifiScan scan : scans)
        {
            for (LocationEventProto.AccessPoint heard : scan.getAccessPointsList())
            {
                AccessPoint known = accessPoints.get(heard.getMac());
                if (known != null)
                {
                    // -30 dBm weighs 70, -90 dBm weighs 10
                    double weight = Math.max(1, 100 + heard.getLevel());
                    weights += weight;
                    latitude += known.latitude * weight;
                    longitude += known.longitude * weight;
                    if (heard.getLevel() > loudestLevel)
                    {
                        loudestLevel = heard.getLevel();
                        loudest = known;
                    }
                }
            }
        }
        long now = System.currentTimeMillis();
        if (weights > 0)
        {
            result.setLatitude(latitude / weights).setLongitude(longitude / weights).setOutdoorTimestamp(now);
        }
        else if (request.hasLatitude() && request.hasLongitude())
        {
            result.setLatitude(request.getLatitude()).setLongitude(request.getLongitude()).setOutdoorTimestamp(now);
        }
        if (loudest != null && loudest.retailId != null)
        {
            result.setRetailId(loudest.retailId)
                    .setLocationPoint(LocationPointProto.LocationPoint.newBuilder()
                            .setX(loudest.x).setY(loudest.y).setFloor(loudest.floor)
                            .setPrecision(Math.max(1, -loudestLevel / 10.0)).build())
                    .setIndoorTimestamp(now)
                    .setParticlesTimestamp(now);
        }
        if (request.hasLocality())
        {
            result.setLocality(request.getLocality().toStringUtf8());
            if (request.hasCountryName()) result.setCountryName(request.getCountryName().toStringUtf8());
            if (request.hasAdminArea()) result.setAdminArea(request.getAdminArea().toStringUtf8());
            if (request.hasThoroughfare()) result.setThoroughfare(request.getThoroughfare().toStringUtf8());
            if (request.hasPostalCode()) result.setPostalCode(request.getPostalCode().toStringUtf8());
        }
        StubServer.respond(exchange, 200, "application/x-protobuf", result.build().toByteArray());
    }

    /**
     * The config of the app that asks: the scan timeouts are short, as on a test device.
     */
    private static void config(HttpExchange exchange) throws IOException
    {
        JSONObject request;
        try
        {
            request = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_body\"]}");
            return;
        }
        if (!request.has("app_id"))
        {
            StubServer.respondJson(exchange, 401, "{\"errors\":[\"location.unauthorized\"]}");
            return;
        }
        try
        {
            JSONObject scanConfig = new JSONObject()
                    .put("wifi_scan_timeout", 2000)
                    .put("gps_scan_timeout", 2000)
                    .put("gps_prov_enabled", true)
                    .put("net_prov_enabled", true);
            JSONObject config = new JSONObject()
                    .put("scan_config", scanConfig)
                    .put("lst_up_ts", System.currentTimeMillis());
            StubServer.respondJson(exchange, 200, config.toString());
        }
        catch (org.json.JSONException e)
        {
            StubServer.respondJson(exchange, 500, "{\"errors\":[\"server_error\"]}");
        }
    }

    private static void geofences(HttpExchange exchange) throws IOException
    {
        String appId = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null)
        {
            for (String pair : query.split("&"))
            {
                if (pair.startsWith("app_id="))
                {
                    appId = URLDecoder.decode(pair.substring(7), "UTF-8");
                }
            }
        }
        if (appId == null || appId.isEmpty())
        {
            StubServer.respondJson(exchange, 401, "{\"errors\":[\"location.unauthorized\"]}");
            return;
        }
        JSONArray list = geofences.get(appId);
        StubServer.respondJson(exchange, 200, "{\"geofences\":" + (list == null ? "[]" : list.toString()) + "}");
    }

    private static void visits(HttpExchange exchange, boolean bulk) throws IOException
    {
        try
        {
            JSONObject body = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
            List<JSONObject> received = new ArrayList<>();
            if (bulk)
            {
                JSONArray array = body.getJSONArray("visits");
                for (int i = 0; i < array.length(); i++)
                {
                    received.add(array.getJSONObject(i).put("app_id", body.optString("app_id")));
                }
            }
            else
            {
                received.add(body);
            }
            for (JSONObject visit : received)
            {
                if (visit.optString("app_id").isEmpty() || !visit.has("geofence_id"))
                {
                    StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_visit\"]}");
                    return;
                }
            }
            visits.addAll(received);
            StubServer.respondJson(exchange, 200, "{\"received\":" + received.size() + "}");
        }
        catch (Exception e)
        {
            StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_body\"]}");
        }
    }

    private static void userTracking(HttpExchange exchange) throws IOException
    {
        byte[] body = StubServer.readBody(exchange);
        try
        {
            String appId = com.nornera.android.location.private_.UserDataProto.UserData.PARSER.parseFrom(body).getAppId().toStringUtf8();
            if (appId.isEmpty())
            {
                StubServer.respondJson(exchange, 401, "{\"errors\":[\"location.unauthorized\"]}");
                return;
            }
            trackedApps.add(appId);
            StubServer.respondJson(exchange, 200, "{}");
        }
        catch (Exception e)
        {
            StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_body\"]}");
        }
    }

    private static void analytics(HttpExchange exchange) throws IOException
    {
        try
        {
            JSONArray records = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8)).getJSONArray("records");
            for (int i = 0; i < records.length(); i++)
            {
                analytics.add(records.getJSONObject(i));
            }
            StubServer.respondJson(exchange, 200, "{\"received\":" + records.length() + "}");
        }
        catch (Exception e)
        {
            StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_body\"]}");
        }
    }
}
