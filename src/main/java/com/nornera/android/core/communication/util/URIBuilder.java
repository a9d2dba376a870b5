/*
 * Turns a base URL plus a parameter map into a URL with an encoded query string, and also wraps
 * Android's Uri.Builder for callers that build from a parsed base. appendQueryToUrl walks the map
 * and hands arrays and collections to two helpers, each of which writes one comma-joined
 * parameter. Any other value is written through its toString.
 */
package com.nornera.android.core.communication.util;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class URIBuilder
{

    private final Uri.Builder uriBuilder;

    URIBuilder(String base)
    {
        uriBuilder = Uri.parse(base).buildUpon();
    }

    /**
     * Each build or toString call creates a new Uri from the builder's current state.
     */
    public Uri build()
    {
        return uriBuilder.build();
    }

    @Override
    public String toString()
    {
        return uriBuilder.build().toString();
    }

    public static String appendQueryToUrl(@NonNull String baseUrl, @NonNull Map<String, Object> parameters)
        throws JSONException, UnsupportedEncodingException
    {
        StringBuilder completeUrl = new StringBuilder(baseUrl);
        // Parameters are written in the map's iteration order, so a HashMap gives no fixed order.
        Iterator<Map.Entry<String, Object>> it = parameters.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, Object> pair = it.next();
            String paramName = pair.getKey();
            Object paramValue = pair.getValue();
            if (paramValue.getClass().isArray())
            {
                Object[] collection = (Object[]) paramValue;
                // Empty arrays and collections add nothing, not even the parameter name.
                if (collection.length > 0)
                {
                    appendArrayParam(completeUrl, collection, paramName);
                }
            }
            else if (paramValue instanceof Collection)
            {
                Collection<?> collection = (Collection<?>) paramValue;
                if (collection.size() > 0)
                {
                    appendCollectionParam(completeUrl, collection, paramName);
                }

            }
            else
            {
                // The separator depends on whether a '?' is already in the text, so a base that
                // already has a query gets '&', and the first pair added after a bare base gets
                // '?'.
                completeUrl.append(!completeUrl.toString().contains("?") ? "?" : "&");
                // URLEncoder form-encodes with UTF-8, so a space becomes '+' and '=' becomes %3D.
                completeUrl.append(String.format("%s=%s", urlEncode(paramName), urlEncode(paramValue.toString())));
            }
        }
        return completeUrl.toString();
    }


    private static void appendArrayParam(StringBuilder baseUrl, Object[] collection, String param)
        throws UnsupportedEncodingException, JSONException
    {
        baseUrl.append(!baseUrl.toString().contains("?") ? "?" : "&");
        baseUrl.append(urlEncode(param)).append("=");
        int total = collection.length;
        int index = 0;
        for (Object paramValue : collection)
        {
            if (paramValue != null)
            {
                baseUrl.append(urlEncode(paramValue.toString()));
                // The comma is placed by position in the array rather than by the count of values
                // written, and is not itself encoded. For example, {"a b", "c"} under key k gives
                // k=a+b,c.
                if (index + 1 != total)
                {
                    baseUrl.append(',');
                }
            }
            index++;
        }
    }

    private static void appendCollectionParam(StringBuilder baseUrl, Collection<?> collection, String param)
        throws UnsupportedEncodingException, JSONException
    {
        baseUrl.append(!baseUrl.toString().contains("?") ? "?" : "&");
        baseUrl.append(urlEncode(param)).append("=");
        int total = collection.size();
        int index = 0;
        for (Object paramValue : collection)
        {
            if (paramValue != null)
            {
                baseUrl.append(urlEncode(paramValue.toString()));
                if (index + 1 != total)
                {
                    baseUrl.append(',');
                }
            }
            index++;
        }
    }

    private static String urlEncode(String s)
        throws UnsupportedEncodingException
    {

        return URLEncoder.encode(s, "UTF-8");
    }

}
