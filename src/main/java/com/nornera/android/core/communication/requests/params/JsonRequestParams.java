package com.nornera.android.core.communication.requests.params;

import android.content.Context;

import com.nornera.android.core.communication.util.HttpUtils;
import com.nornera.android.core.communication.util.RestfulMethod;

/**
 * Params of a request that accepts a JSON answer.
 */
public class JsonRequestParams extends HttpRequestParams
{
    public JsonRequestParams(Context context, RestfulMethod method)
    {
        super(context, method);
        setHeaders(HttpUtils.getHeaderGroupForJson());
    }
}
