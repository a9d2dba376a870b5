// Stand-in for the SDK's servers: one HTTP server on 127.0.0.1 that each area gives its endpoints.
package stubserver;

import com.nornera.android.core.communication.util.HttpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * start() listens on a free port of 127.0.0.1 and points the SDK's endpoint setting
 * (HttpUtils.ENDPOINT_PROPERTY) at it, so https://host.example/path arrives here as
 * /host.example/path. Handlers are found by the longest registered path prefix. Each area
 * registers its endpoints in its own stubserver.<Area>Routes class, whose static register() start()
 * calls.
 */
public final class StubServer
{
    private static final String[] AREAS = {"Core", "Ads", "Location", "Maps", "Bridges", "Nordenor", "Mopub"};
    private static final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();
    private static HttpServer server;

    private StubServer()
    {
    }

    /**
     * Starts the server once; later calls return the same base url.
     */
    public static synchronized String start()
    {
        if (server == null)
        {
            try
            {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            }
            catch (IOException e)
            {
                throw new IllegalStateException("Stub server cannot listen", e);
            }
            server.createContext("/", StubServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            for (String area : AREAS)
            {
                try
                {
                    Class.forName("stubserver." + area + "Routes").getMethod("register").invoke(null);
                }
                catch (ClassNotFoundException e)
                {
                    // That area has no endpoints yet
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException("Cannot register the routes of " + area, e);
                }
            }
        }
        System.setProperty(HttpUtils.ENDPOINT_PROPERTY, baseUrl());
        return baseUrl();
    }

    public static synchronized String baseUrl()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * @param path e.g. "/ads.adserver.example/api/v3/ads_config"; a later route for the same path
     *             replaces the earlier one.
     */
    public static void route(String path, HttpHandler handler)
    {
        routes.put(path, handler);
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException
    {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static void respond(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException
    {
        if (contentType != null)
        {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0)
        {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    public static void respondJson(HttpExchange exchange, int status, String json) throws IOException
    {
        respond(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void dispatch(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getRawPath();
        HttpHandler handler = null;
        int matched = -1;
        for (Map.Entry<String, HttpHandler> route : routes.entrySet())
        {
            if (path.startsWith(route.getKey()) && route.getKey().length() > matched)
            {
                handler = route.getValue();
                matched = route.getKey().length();
            }
        }
        try
        {
            if (handler == null)
            {
                respondJson(exchange, 404, "{\"errors\":[\"not_found\"]}");
            }
            else
            {
                handler.handle(exchange);
            }
        }
        catch (Throwable t)
        {
            respondJson(exchange, 500, "{\"errors\":[\"server_error\"]}");
        }
    }
}
