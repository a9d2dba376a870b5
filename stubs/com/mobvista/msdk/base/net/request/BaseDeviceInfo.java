// Stand-in for Mobvista's device-info base: a request part that adds the device's fields to a request's parameters.
package com.mobvista.msdk.base.net.request;

import android.content.Context;

public abstract class BaseDeviceInfo {
    protected Context context;

    public BaseDeviceInfo(Context context) {
        this.context = context;
    }

    public BaseDeviceInfo(Context context, int type) {
        this(context);
    }

    protected abstract void addParams(RequestParams params);

    /** The parameters that a request from this device carries. */
    public final RequestParams getParams() {
        RequestParams params = new RequestParams();
        addParams(params);
        return params;
    }
}
