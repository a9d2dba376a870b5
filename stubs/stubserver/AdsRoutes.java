// Stand-in for the ad server and the ads SDK's servers: ads built from the request, config, tracking, analytics.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad server answers POST ad_for with an ad of the requested type: a markup ad sized for the
 * banner or the interstitial unit, a native ad, or a custom (image) ad; any other type gets no
 * fill, and a request without app_id is unauthorized. Each ad's tracking urls, landing page and
 * images are served here too and every hit is kept. The SDK's config, install, first-open and
 * analytics endpoints keep what they receive.
 */
public final class AdsRoutes
{
    private static final String TRACKING = "https://tracking.adserver.example";
    private static final String CDN = "https://cdn.adserver.example";
    private static final String LANDING = "https://landing.adserver.example";

    private static final List<JSONObject> configRequests = Collections.synchronizedList(new ArrayList<JSONObject>());
    private static final List<JSONObject> adRequests = Collections.synchronizedList(new ArrayList<JSONObject>());
    private static final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private static final List<JSONObject> analytics = Collections.synchronizedList(new ArrayList<JSONObject>());

    private AdsRoutes()
    {
    }

    public static void register()
    {
        StubServer.route("/ads.adserver.example/api/v3/ad_for", handler(AdsRoutes::adFor));
        StubServer.route("/sdk.sdkvendor.example/v3/ads_config", handler(exchange ->
        {
            JSONObject body = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
            configRequests.add(body);
            if (body.optString("app_id").isEmpty())
            {
                StubServer.respondJson(exchange, 401, "{\"errors\":[\"unauthorized\"]}");
                return;
            }
            StubServer.respondJson(exchange, 200, "{\"analytics_config\":{\"enabled\":true,\"max_db_rows\":500,"
                + "\"max_mem_size\":10},\"viewability_config\":{\"ad_view_time\":1000,\"video_time\":2000,"
                + "\"view_ratio\":0.5},\"su_time\":86400000}");
        }));
        StubServer.route("/tracking.sdkvendor.example/", AdsRoutes::hit);
        StubServer.route("/tracking.adserver.example/", AdsRoutes::hit);
        StubServer.route("/sdk-analytics.sdkvendor.example/ads/v1", handler(exchange ->
        {
            JSONArray records = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8)).getJSONArray("records");
            for (int i = 0; i < records.length(); i++)
            {
                analytics.add(records.getJSONObject(i));
            }
            StubServer.respondJson(exchange, 200, "{\"received\":" + records.length() + "}");
        }));
        StubServer.route("/landing.adserver.example/", exchange -> StubServer.respond(exchange, 200, "text/html",
            "<html><body><h1>Landing page</h1></body></html>".getBytes(StandardCharsets.UTF_8)));
        StubServer.route("/cdn.adserver.example/img/", AdsRoutes::image);
    }

    private interface Handler
    {
        void handle(HttpExchange exchange) throws Exception;
    }

    /**
     * A handler whose failures reach the server as IOExceptions (answered with 500).
     */
    private static HttpHandler handler(Handler handler)
    {
        return exchange ->
        {
            try
            {
                handler.handle(exchange);
            }
            catch (IOException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new IOException(e);
            }
        };
    }

    private static void adFor(HttpExchange exchange) throws Exception
    {
        JSONObject request = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
        adRequests.add(request);
        if (request.optString("app_id").isEmpty())
        {
            StubServer.respondJson(exchange, 401, "{\"errors\":[\"unauthorized\"]}");
            return;
        }

        String id = UUID.randomUUID().toString();
        JSONObject ad = new JSONObject()
            .put("id", id)
            .put("cr_id", "cr-" + id.substring(0, 8))
            .put("viurl", TRACKING + "/view/" + id)
            .put("viurls", new JSONArray().put(TRACKING + "/view3p/" + id))
            .put("ccurl", TRACKING + "/click/" + id)
            .put("baurl", TRACKING + "/back/" + id)
            .put("curls", new JSONObject().put("main", LANDING + "/" + id));

        switch (request.optString("type"))
        {
            case "banner":
                ad.put("markup", imageMarkup(id, 320, 50)).put("config", new JSONObject());
                break;
            case "leaderboard":
                ad.put("markup", imageMarkup(id, 728, 90)).put("config", new JSONObject());
                break;
            case "interstitial":
                int width = request.optInt("unit_width", 320);
                int height = request.optInt("unit_height", 480);
                ad.put("markup", "<script src=\"mraid.js\"></script>" + imageMarkup(id, width, height)).put("uses_js", true);
                break;
            case "native":
                ad.put("title", "Stand-in native ad").put("ad_text", "An ad built by the stand-in ad server.")
                    .put("highlight_text", "New").put("button_text", "Open").put("rating", 4.5)
                    .put("icon_url", CDN + "/img/64x64.png").put("iurl", CDN + "/img/1200x627.png")
                    .put("config", new JSONObject());
                break;
            case "custom":
                ad.put("iurl", CDN + "/img/600x300.png").put("icon_url", CDN + "/img/64x64.png")
                    .put("cf", new JSONObject().put("headline", "Stand-in custom ad").put("price", 9.99));
                break;
            default:
                StubServer.respondJson(exchange, 404, "{\"errors\":[\"ads.no_fill\"]}");
                return;
        }
        StubServer.respondJson(exchange, 200, ad.toString());
    }

    private static String imageMarkup(String id, int width, int height)
    {
        return "<a href=\"" + LANDING + "/" + id + "\"><img src=\"" + CDN + "/img/" + width + "x" + height
            + ".png\" width=\"" + width + "\" height=\"" + height + "\"></a>";
    }

    private static void hit(HttpExchange exchange) throws IOException
    {
        hits.add(exchange.getRequestURI().toString());
        StubServer.respond(exchange, 200, "text/plain", null);
    }

    /**
     * A plain placeholder picture of the size the path names, e.g. /img/320x50.png.
     */
    private static void image(HttpExchange exchange) throws IOException
    {
        Matcher size = Pattern.compile("(\\d+)x(\\d+)\\.png$").matcher(exchange.getRequestURI().getPath());
        if (!size.find())
        {
            StubServer.respondJson(exchange, 404, "{\"errors\":[\"not_found\"]}");
            return;
        }
        BufferedImage image = new BufferedImage(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x1E88E5));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StubServer.respond(exchange, 200, "image/png", png.toByteArray());
    }

    /**
     * The ads_config request bodies received so far.
     */
    public static List<JSONObject> configRequests()
    {
        synchronized (configRequests)
        {
            return new ArrayList<>(configRequests);
        }
    }

    /**
     * The ad_for request bodies received so far.
     */
    public static List<JSONObject> adRequests()
    {
        synchronized (adRequests)
        {
            return new ArrayList<>(adRequests);
        }
    }

    /**
     * The tracking urls hit so far (path and query, under /tracking.*).
     */
    public static List<String> hits()
    {
        synchronized (hits)
        {
            return new ArrayList<>(hits);
        }
    }

    /**
     * The analytics records uploaded so far.
     */
    public static List<JSONObject> analytics()
    {
        synchronized (analytics)
        {
            return new ArrayList<>(analytics);
        }
    }
}
