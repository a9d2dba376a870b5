// Stand-in for the native-ad SDK's ad server (nordenor): the URL the host configures is base url + /adserver.example/ad.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * GET or POST /adserver.example/ad?placement=..&type=BANNER|INTERSTITIAL|NATIVE[&gender=..&age=..].
 * A client without the session cookie "sid" gets a new session; each answer counts the session's
 * requests. NATIVE: the placement "NETWORK|id|id" names the network and its ids, answered as
 * {"network":..,"ids":[..]}. BANNER and INTERSTITIAL: a text ad {"text","click_url"}. A placement
 * starting with "fail" gets {"error":"no fill"}.
 */
public final class NordenorRoutes
{
    private static final AtomicInteger sessions = new AtomicInteger();
    private static final Map<String, AtomicInteger> requests = new HashMap<>();

    private NordenorRoutes()
    {
    }

    public static void register()
    {
        StubServer.route("/adserver.example/ad", NordenorRoutes::ad);
    }

    private static void ad(HttpExchange exchange) throws IOException
    {
        try
        {
            StubServer.respondJson(exchange, 200, answer(exchange).toString());
        }
        catch (JSONException e)
        {
            throw new IOException(e);
        }
    }

    private static JSONObject answer(HttpExchange exchange) throws IOException, JSONException
    {
        String sid = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*"))
        {
            if (cookie.startsWith("sid="))
            {
                sid = cookie.substring(4);
            }
        }
        if (sid == null)
        {
            sid = String.valueOf(sessions.incrementAndGet());
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        }
        int count;
        synchronized (requests)
        {
            if (!requests.containsKey(sid))
            {
                requests.put(sid, new AtomicInteger());
            }
            count = requests.get(sid).incrementAndGet();
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String placement = String.valueOf(query.get("placement"));
        JSONObject answer = new JSONObject().put("session", sid).put("request", count);
        if (placement.startsWith("fail"))
        {
            answer.put("error", "no fill");
        }
        else if ("NATIVE".equals(query.get("type")))
        {
            String[] parts = placement.split("\\|");
            JSONArray ids = new JSONArray();
            for (int i = 1; i < parts.length; i++)
            {
                ids.put(parts[i]);
            }
            answer.put("network", parts[0]).put("ids", ids);
        }
        else
        {
            answer.put("text", query.get("type") + " ad " + count + " for " + placement + " gender " + query.get("gender"))
                    .put("click_url", "https://adserver.example/click/" + placement);
        }
        return answer;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException
    {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }
}
