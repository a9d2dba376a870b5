/*
 * Builds a custom action URL from the ubee scheme, the action's string as host and the given query
 * parameters, the form that ClickActionResolver accepts.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.util.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

public class CustomActionUrlBuilder
{
    public static String buildUrl( @NonNull ClickAction action, @Nullable  Map<String, Object> queryParams) throws UnsupportedEncodingException, JSONException
    {
        return UrlUtils.appendParamsToUrl( "ubee://" + action, queryParams );
    }
}
