// Stand-in for the maps server: OAuth tokens, retails, retail images, floor maps, SVG map images, stores and navigation graphs.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the retails kept under stubs/stubserver/maps/ (retails.json, and per retail a folder
 * retail_<id>/ with retail_maps.json, map_<mapId>.svg, areas.json, navigation_graph.json, image.png
 * and image_thumb.png). POST /oauth/token gives a bearer token to the one maps account below; every
 * other request needs such a token (401 without it). Unknown ids answer 404 with the error codes
 * retail.not_found, retail_map.not_found or retail_map.vector_image_not_found.
 */
public final class MapsRoutes
{
    public static final String MAPS_KEY = "maps-demo-key";
    public static final String MAPS_SECRET = "maps-demo-secret";

    private static final String PREFIX = "/maps.provider.example/api/v1";
    private static final Pattern RETAIL_PATH = Pattern.compile("/retails/([A-Za-z0-9_-]+)(/.*)?");
    private static final Pattern MAP_SVG_PATH = Pattern.compile("/retail_maps/([A-Za-z0-9_-]+)/image/svg");
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private MapsRoutes()
    {
    }

    public static void register()
    {
        StubServer.route(PREFIX + "/oauth/token", MapsRoutes::token);
        StubServer.route(PREFIX + "/retails", MapsRoutes::retails);
    }

    private static File data()
    {
        return new File(System.getProperty("basedir", "."), "stubs/stubserver/maps");
    }

    private static void token(HttpExchange exchange) throws IOException
    {
        String basic = "Basic " + Base64.getEncoder().encodeToString((MAPS_KEY + ":" + MAPS_SECRET).getBytes(StandardCharsets.UTF_8));
        String body = new String(StubServer.readBody(exchange), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod()) || !body.contains("grant_type=client_credentials"))
        {
            StubServer.respondJson(exchange, 400, "{\"errors\":[\"oauth.invalid_request\"]}");
        }
        else if (!basic.equals(exchange.getRequestHeaders().getFirst("Authorization")))
        {
            StubServer.respondJson(exchange, 401, "{\"errors\":[\"oauth.invalid_client\"]}");
        }
        else
        {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            StubServer.respondJson(exchange, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"bearer\",\"expires_in\":3600}");
        }
    }

    private static void retails(HttpExchange exchange) throws IOException
    {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7)))
        {
            StubServer.respondJson(exchange, 401, "{\"errors\":[\"oauth.invalid_token\"]}");
            return;
        }
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        if (path.equals("/retails"))
        {
            file(exchange, new File(data(), "retails.json"), "application/json");
            return;
        }
        Matcher retail = RETAIL_PATH.matcher(path);
        File folder = retail.matches() ? new File(data(), "retail_" + retail.group(1)) : null;
        if (folder == null || !folder.isDirectory())
        {
            StubServer.respondJson(exchange, 404, "{\"errors\":[\"retail.not_found\"]}");
            return;
        }
        String rest = retail.group(2) == null ? "" : retail.group(2);
        Matcher svg = MAP_SVG_PATH.matcher(rest);
        if (rest.equals("/image"))
        {
            file(exchange, new File(folder, "image.png"), "image/png");
        }
        else if (rest.equals("/image/thumb"))
        {
            file(exchange, new File(folder, "image_thumb.png"), "image/png");
        }
        else if (rest.equals("/retail_maps"))
        {
            file(exchange, new File(folder, "retail_maps.json"), "application/json");
        }
        else if (rest.equals("/areas") && exchange.getRequestURI().getQuery() != null
                && exchange.getRequestURI().getQuery().startsWith("locale="))
        {
            file(exchange, new File(folder, "areas.json"), "application/json");
        }
        else if (rest.equals("/navigation_graph"))
        {
            file(exchange, new File(folder, "navigation_graph.json"), "application/json");
        }
        else if (svg.matches())
        {
            if (!hasMap(folder, svg.group(1)))
            {
                StubServer.respondJson(exchange, 404, "{\"errors\":[\"retail_map.not_found\"]}");
            }
            else if (!new File(folder, "map_" + svg.group(1) + ".svg").isFile())
            {
                StubServer.respondJson(exchange, 404, "{\"errors\":[\"retail_map.vector_image_not_found\"]}");
            }
            else
            {
                file(exchange, new File(folder, "map_" + svg.group(1) + ".svg"), "image/svg+xml");
            }
        }
        else
        {
            StubServer.respondJson(exchange, 404, "{\"errors\":[\"not_found\"]}");
        }
    }

    private static boolean hasMap(File folder, String mapId) throws IOException
    {
        try
        {
            JSONArray maps = new JSONObject(new String(Files.readAllBytes(new File(folder, "retail_maps.json").toPath()),
                    StandardCharsets.UTF_8)).getJSONArray("retail_maps");
            for (int i = 0; i < maps.length(); i++)
            {
                if (mapId.equals(maps.getJSONObject(i).getString("id")))
                {
                    return true;
                }
            }
            return false;
        }
        catch (JSONException e)
        {
            throw new IOException(e);
        }
    }

    private static void file(HttpExchange exchange, File file, String contentType) throws IOException
    {
        if (file.isFile())
        {
            StubServer.respond(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
        }
        else
        {
            StubServer.respondJson(exchange, 404, "{\"errors\":[\"not_found\"]}");
        }
    }
}
