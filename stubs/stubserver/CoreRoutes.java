// Stand-in for the core's own server: the endpoint that takes uploaded critical-error logs.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POST /sdk-logs.vendor.example/v1/critical_error with {"records":[…]} keeps each record and
 * answers {"received":n}; a body without a records array gets 400.
 */
public final class CoreRoutes
{
    private static final List<JSONObject> criticalErrors = Collections.synchronizedList(new ArrayList<JSONObject>());

    private CoreRoutes()
    {
    }

    public static void register()
    {
        StubServer.route("/sdk-logs.vendor.example/v1/critical_error", exchange ->
        {
            JSONArray records;
            try
            {
                records = new JSONObject(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8)).getJSONArray("records");
            }
            catch (Exception e)
            {
                StubServer.respondJson(exchange, 400, "{\"errors\":[\"invalid_body\"]}");
                return;
            }
            for (int i = 0; i < records.length(); i++)
            {
                criticalErrors.add(records.optJSONObject(i));
            }
            StubServer.respondJson(exchange, 200, "{\"received\":" + records.length() + "}");
        });
    }

    /**
     * The critical-error records received so far.
     */
    public static List<JSONObject> criticalErrors()
    {
        synchronized (criticalErrors)
        {
            return new ArrayList<>(criticalErrors);
        }
    }
}
