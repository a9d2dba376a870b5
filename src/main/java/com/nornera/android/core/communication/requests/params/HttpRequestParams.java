package com.nornera.android.core.communication.requests.params;

import android.content.Context;

import com.nornera.android.core.communication.util.CacheConfig;
import com.nornera.android.core.communication.util.RestfulMethod;
import com.nornera.android.core.communication.util.URIBuilder;
import com.nornera.android.core.util.Validator;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds everything needed to issue one HTTP request. Setters return this so calls can be chained,
 * except setUrl, setCacheConfig and addHeader.
 */
public class HttpRequestParams
{

    private String baseUrl;
    private String method;
    private String builtUrl;
    private HashMap<String, String> headers;
    private Context context;
    private byte[] body;
    private HashMap<String, Object> urlParams;
    private CacheConfig cacheConfig;
    private boolean bodyReadable;

    /**
     * Constructor to fill some common fields
     *
     * @param context
     * @param method
     */
    public HttpRequestParams(Context context, RestfulMethod method)
    {
        Validator.notNull(context, "Context");
        this.context = context;
        this.headers = new HashMap<String, String>();
        // Caching starts disabled, so isCacheEnabled and isResponseCacheable are false until a
        // config is set.
        this.cacheConfig = CacheConfig.getDisabledConfig();
        // This sets only the base URL. getUrl returns it until buildUrl has been called with URL
        // params present.
        setUrl(method.getUrl());
        this.method = method.getMethod();
    }

    public HttpRequestParams(Context context, String url){
        this(context, new RestfulMethod(0, url));
    }

    /**
     * Getter for body
     */
    public byte[] getBody()
    {
        return body;
    }

    /**
     * Setter for body
     */
    public HttpRequestParams setBody(JSONObject body) throws UnsupportedEncodingException
    {
        // A null JSON object clears the body but still marks it readable, so getBodyAsString would
        // then fail on the null array.
        this.body = body != null ? body.toString().getBytes("UTF-8") : null;
        this.bodyReadable = true;
        return this;
    }

    public HttpRequestParams setBody(String body) throws UnsupportedEncodingException
    {
        this.body = body != null ? body.getBytes("UTF-8") : null;
        this.bodyReadable = true;
        return this;
    }

    public HttpRequestParams setBody(byte[] body)
    {
        this.body = body;
        // Raw bytes are not assumed to be text, so callers should check isBodyReadable before
        // using getBodyAsString.
        this.bodyReadable = false;
        return this;
    }

    /**
     * Returns the full URL to request. If no URL parameters are provided then the base URL will be
     * used.
     */
    public String getUrl()
    {
        // builtUrl is only filled by buildUrl. Params added after that call are not reflected
        // until buildUrl runs again.
        return builtUrl != null ? builtUrl : baseUrl;
    }

    /**
     * Returns the HTTP method that compose the REST request (GET, POST, PUT, etc)
     */
    public String getMethod()
    {
        return method;
    }

    /**
     * Builds to full URL based on the base URL and the URL parameters provided
     *
     * @throws UnsupportedEncodingException
     * @throws JSONException
     */
    public void buildUrl() throws UnsupportedEncodingException, JSONException
    {
        // With no params ever added, builtUrl stays null and getUrl falls back to the base URL.
        if (urlParams != null)
        {
            builtUrl = URIBuilder.appendQueryToUrl(baseUrl, urlParams);
        }
    }

    /**
     * Getter for the HTTP headers
     */
    public HashMap<String, String> getHeaders()
    {
        return headers;
    }

    /**
     * Setter for the HTTP headers
     */
    public HttpRequestParams setHeaders(HashMap<String, String> headers)
    {
        // A null map is accepted here. addHeader recreates an empty map, but getHeaders returns
        // null until then.
        this.headers = headers;
        return this;
    }

    /**
     * Getter for the Android {@link Context}
     */
    public Context getContext()
    {
        return context;
    }

    /**
     * Setter for the Android {@link Context}
     */
    public HttpRequestParams setContext(Context context)
    {
        this.context = context;
        return this;
    }

    /**
     * Adds a new URL paramenter to the request
     */
    public HttpRequestParams addUrlParam(String key, String value)
    {
        if (urlParams == null)
        {
            urlParams = new HashMap<String, Object>();
        }
        urlParams.put(key, value);
        return this;
    }

    /**
     * Getter for the cache parameters
     *
     * @see CacheConfig
     */
    public CacheConfig getCacheConfig()
    {
        return cacheConfig;
    }

    /**
     * Helper to check if the cache is enabled
     *
     * @return {@code true} case the cache is enabled and {@code false} otherwise
     */
    public boolean isCacheEnabled()
    {
        // Only DEFAULT counts as enabled. FORCE_UPDATE is excluded here but still counts as
        // cacheable below.
        return cacheConfig != null && cacheConfig.getType() == CacheConfig.Type.DEFAULT;
    }

    public boolean isResponseCacheable()
    {
        // Any type except DISABLED lets the response be stored, including FORCE_UPDATE.
        return cacheConfig != null && cacheConfig.getType() != CacheConfig.Type.DISABLED;
    }

    /**
     * Sets a new cache config parameter
     */
    public void setCacheConfig(CacheConfig cacheConfig)
    {
        this.cacheConfig = cacheConfig;
    }

    public boolean isBodyReadable(){
        return bodyReadable;
    }

    public String getBodyAsString() throws UnsupportedEncodingException {
        return new String(body, "UTF-8");
    }

    public void setUrl(String url){
        // Does not clear builtUrl, so a URL built earlier still wins in getUrl until buildUrl is
        // called again.
        baseUrl = url;
    }

    public void addHeader(String name, String value)
    {
        if (headers == null){
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }
}
