package com.nornera.android.core.util;

import android.support.annotation.Nullable;

import com.nornera.android.core.communication.util.URIBuilder;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;

/**
 * This class hold all URL utility functions that are intended to be used in the project internally.
 */
public final class UrlUtils
{

    /**
     * Private constructor to prevent instantiation of this class.
     */
    private UrlUtils()
    {
    }

    /**
     * This method transforms a string in the format of an URL query string, and transforms it into a
     * hash-map representative of its parameters.
     *
     * @param queryString query-string in the format param1=value1&param2=value2...
     *
     * @return hash-map with the parameters
     */
    public static HashMap<String, Object> extractParamsFromQuery(String queryString)
    {
        // The query is passed on undecoded, and each name and value is decoded once below. The
        // "localhost?" prefix turns the string into a relative URI, so its raw query is exactly
        // the input. URI.create throws IllegalArgumentException if the input holds characters a
        // URI does not allow, such as a space.
        URI uri = URI.create("localhost?" + queryString);
        // Values come back either as a String or as a List<String>, so callers must check the type
        // of each entry.
        return extractParamsFromURI(uri);
    }

    /**
     * This method transforms the query of a given URI into a {@link HashMap}
     * representative of its parameters.
     *
     * @param uri uri containing the URL
     *
     * @return hash-map with the parameters
     */
    public static HashMap<String, Object> extractParamsFromURI(URI uri)
    {
        // Keys are decoded names, with any trailing "[]" removed except in the comma case below.
        HashMap<String, Object> params = new HashMap<String, Object>();

        // A URI with no query, or an empty one, yields an empty map.
        for (QueryParam param : getQueryParams(uri))
        {
            String key = decodeParam(param.getName(), "UTF-8");
            // A parameter without '=' reads as an empty value.
            String value = param.getValue() != null ? param.getValue() : "";

            // handles parameters with comma separated lists
            if (value.contains(","))
            {
                // The split runs on the still-encoded value, so an encoded comma ("%2C") does not
                // split. "a=1,2" gives a -> ["1", "2"]. A later parameter with the same name
                // replaces this list rather than extending it. This branch runs before bracket
                // stripping, so "a[]=1,2" is stored under the key "a[]".
                List<String> values = new ArrayList<String>();
                for (String v : value.split(","))
                {
                    values.add(decodeParam(v, "UTF-8"));
                }
                params.put(key, values);
                continue;
            }
            // handles parameters with the same name being added to a list
            boolean hasBrackets = false;
            // "ids[]=5" is stored under "ids", so bracketed and plain names of the same base share
            // one entry.
            if (key.endsWith("[]"))
            {
                hasBrackets = true;
                key = key.substring(0, key.length() - "[]".length());
            }

            // Repeated names accumulate in order. "a=1&a=2" gives a -> ["1", "2"].
            Object existingValue = params.get(key);
            if (existingValue != null)
            {
                if (existingValue instanceof List)
                {
                    //noinspection unchecked
                    ((List<String>) existingValue).add(decodeParam(value, "UTF-8"));
                }
                else
                {
                    List<String> values = new ArrayList<String>();
                    // The first occurrence was stored as a plain String; it is promoted to the
                    // head of a new list.
                    values.add((String) existingValue);
                    values.add(decodeParam(value, "UTF-8"));
                    params.put(key, values);
                }
            }
            else
            {
                // A bracketed name always maps to a list, even when it appears only once.
                if (hasBrackets)
                {
                    List<String> values = new ArrayList<String>();
                    values.add(decodeParam(value, "UTF-8"));
                    params.put(key, values);
                }
                else
                {
                    // A single, unbracketed occurrence stays a plain String.
                    params.put(key, decodeParam(value, "UTF-8"));
                }
            }
        }

        return params;
    }

    /**
     * Helper method that append a Map of parameters to a given URL.
     *
     * @param url    to append the params to
     * @param params to be appended to the url
     *
     * @return appended URL
     *
     * @throws java.io.UnsupportedEncodingException
     */
    public static String appendParamsToUrl(String url, @Nullable Map<String, Object> params)
            throws UnsupportedEncodingException, JSONException
    {
        // A null map is treated as no parameters, so the URL is passed on with an empty parameter
        // map.
        if (params == null)
        {
            params = new HashMap<>();
        }

        return URIBuilder.appendQueryToUrl(url, params);
    }

    /**
     * Helper method to get the query params being passed in an URI.
     */
    private static List<QueryParam> getQueryParams(URI uri)
    {
        // The shared immutable empty list is returned when there is no query, so callers must only
        // read the result.
        List<QueryParam> params = Collections.emptyList();
        String uriQuery = uri.getRawQuery();
        // getRawQuery keeps percent escapes, so '&' and '=' that were encoded do not act as
        // separators here.
        if (uriQuery != null && uriQuery.length() > 0)
        {
            params = new ArrayList<UrlUtils.QueryParam>();
            Scanner scanner = new Scanner(uriQuery);
            parseQueryParams(params, scanner);
        }
        return params;
    }

    /**
     * Helper method that parses the query parameters, extracting them and adding to a given list of
     * {@link QueryParam}.
     */
    private static void parseQueryParams(List<QueryParam> params, Scanner scanner)
    {
        // Only '&' separates parameters; ';' stays part of a name or value.
        scanner.useDelimiter("&");

        while (scanner.hasNext())
        {
            String param = scanner.next();
            // Only the first '=' splits, so "a=" gives an empty value and "a=b=c" gives the
            // value "b=c". "=b" gives an empty name.
            String[] values = param.split("=", 2);
            String name, value = null;
            if (values.length == 0 || values.length > 2)
            {
                throw new IllegalArgumentException("bad parameter");
            }

            name = values[0];
            // A parameter without '=' keeps value null.
            if (values.length == 2)
            {
                value = values[1];
            }
            params.add(new QueryParam(name, value));
        }
    }

    /**
     * Helper method that decodes a given parameter using the given url encoding (UTF-8 when null).
     */
    private static String decodeParam(String param, String encoding)
    {
        try
        {
            // A null encoding falls back to UTF-8. URLDecoder turns '+' into a space and throws
            // IllegalArgumentException on a malformed '%' escape.
            return URLDecoder.decode(param, encoding == null ? "UTF-8" : encoding);
        }
        catch (UnsupportedEncodingException e)
        {
            // Rethrown unchecked, so callers of the extract methods see only
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Holds one raw, undecoded name/value pair from the query. The value is null when the pair had
     * no '='.
     */
    private static class QueryParam implements Serializable
    {

        private String name = null;
        private String value = null;

        /**
         * Creates a new query parameter.
         *
         * @param name  Parameter
         * @param value Value
         */
        QueryParam(String name, String value)
        {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the parameter name
         *
         * @return parameter
         */
        public String getName()
        {
            return name;
        }

        /**
         * Returns the parameter value
         *
         * @return Value
         */
        public String getValue()
        {
            return value;
        }

        /**
         * Gives a string representation of the parameter
         *
         * @return "name=name, value=value"
         */
        public String toString()
        {
            return "name=" + name + ", value=" + value;
        }

        public boolean equals(Object o)
        {
            // Fields are compared null-safely, so two parameters both lacking a value are equal.
            return this == o || o instanceof QueryParam
                    && (name != null ? name.equals(((QueryParam) o).name) : ((QueryParam) o).name == null)
                    && (value != null ? value.equals(((QueryParam) o).value) : ((QueryParam) o).value == null);
        }

        public int hashCode()
        {
            // Null fields hash as 0, consistent with equals treating two nulls as equal.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }

}
