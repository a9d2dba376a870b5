/*
 * Collects header names and values, ready-made header maps for common request kinds, the
 * client-credentials body, redirection of URLs to a configured endpoint, and content-type
 * matching. Every header-group method builds a new mutable map on each call, so callers can add to
 * it without touching other requests.
 */
package com.nornera.android.core.communication.util;

import android.content.Context;
import android.util.Base64;

import java.net.URI;
import java.util.HashMap;

public final class HttpUtils
{
    public static final String ACCEPT = "Accept";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String CACHE_CONTROL = "Cache-Control";

    public static final String CACHE_CONTROL_NO_CACHE = "no-cache";
    public static final String CACHE_CONTROL_NO_STORE = "no-store";

    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_TEXT = "text/plain";
    public static final String CONTENT_TYPE_TEXT_HTML = "text/html";

    public static final String UTF_8 = "UTF-8";

    /**
     * System property naming the server (e.g. http://127.0.0.1:8080) that takes the requests to
     * the SDK's own https://….example hosts. Unset by default.
     */
    public static final String ENDPOINT_PROPERTY = "nornera.endpoint";

    private HttpUtils()
    {
    }

    public static HashMap<String, String> getHeaderGroupForJson()
    {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        return headers;
    }

    public static HashMap<String, String> getHeaderGroupForAnything()
    {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "*/*");
        return headers;
    }

    public static HashMap<String, String> getHeaderGroupForHtml(Context context)
    {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "text/html");
        headers.put("User-Agent", WebViewHelper.getDefaultUserAgentString(context));
        return headers;
    }

    public static HashMap<String, String> getHeaderGroupForOauth(String clientId, String clientSecret){
        String httpBasicAuth = clientId + ":" + clientSecret;

        HashMap<String, String> headers = new HashMap<String, String>();

        // The credentials are joined as clientId:clientSecret and Base64-encoded with NO_WRAP,
        // because a line break inside the value would split the header. getBytes() uses the
        // platform default charset.
        String encoded = Base64.encodeToString(httpBasicAuth.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", "Basic " + encoded);
        headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

        return headers;
    }

    public static String getOauthBody(){
        return "grant_type=client_credentials";
    }


    /**
     * With ENDPOINT_PROPERTY set, https://host.example/path becomes {endpoint}/host.example/path;
     * any other url is returned as it is.
     */
    public static String toEndpoint(String url)
    {
        // The property is read on every call, so setting or clearing it takes effect for the next
        // URL.
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null && url != null)
        {
            try
            {
                URI uri = URI.create(url);
                if (uri.getHost() != null && uri.getHost().endsWith(".example"))
                {
                    return endpoint + "/" + uri.getHost() + uri.getRawPath()
                            + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                }
            }
            catch (IllegalArgumentException e)
            {
                // Not a URI: left as it is
            }
        }
        return url;
    }

    public static boolean isAcceptableContentType(String ctExpected, String ctReceived)
    {
        if (ctExpected != null && !ctExpected.equals("*/*"))
        {
            if (ctReceived == null)
            {
                return false;
            }
            // Each part matches case-insensitively, and "*" matches any part. A received value
            // without a "/" is not acceptable.
            String[] acceptable = ctExpected.split("/");
            int paramStart = ctReceived.indexOf(';');
            String[] received = (paramStart >= 0 ? ctReceived.substring(0, paramStart) : ctReceived).trim().split("/");

            if (received.length < 2 || acceptable.length < 2
                    || !(matchesPart(acceptable[0], received[0]) && matchesPart(acceptable[1], received[1])))
            {
                return false;
            }


        }
        return true;
    }

    private static boolean matchesPart(String expected, String received)
    {
        return expected.equals("*") || expected.equalsIgnoreCase(received);
    }
}
