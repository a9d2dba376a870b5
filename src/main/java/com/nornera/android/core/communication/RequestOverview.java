package com.nornera.android.core.communication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.communication.requests.params.HttpRequestParams;
import com.nornera.android.core.communication.responses.UrlResponse;

/**
 * Object that stores how long a request took to be executed and how much data was transfered.
 */
public class RequestOverview
{

    /**
     * Wall-clock time when the overview is created, not when the request started.
     */
    private long timestamp = System.currentTimeMillis();
    private HttpRequestParams requestParams;
    private UrlResponse urlResponse;
    private Long duration;

    public RequestOverview(@NonNull HttpRequestParams request, @NonNull UrlResponse response, long duration)
    {
        this.requestParams = request;
        this.urlResponse = response;
        this.duration = duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    /**
     * @return System current time millis
     */
    public long getTimestamp()
    {
        return timestamp;
    }

    /**
     * @return How long the http request took in milliseconds.
     */
    @Nullable
    public Long getDuration()
    {
        return duration;
    }

    /**
     * @return How much data was transfered to the server in the request.
     */
    @Nullable
    public Integer getRequestBodySize()
    {
        // Null when there is no body; otherwise the size in bytes, e.g. a 512-byte body gives 512.
        return requestParams != null && requestParams.getBody() != null ? Integer.valueOf(requestParams.getBody().length) : null;
    }

    /**
     * @return The request url.
     */
    @Nullable
    public String getRequestUrl()
    {
        return requestParams != null ? requestParams.getUrl() : null;
    }

    /**
     * @return How much data was transfered to the device.
     */
    @Nullable
    public Integer getResponseBodySize()
    {
        return urlResponse != null && urlResponse.getData() != null ? Integer.valueOf(urlResponse.getData().length) : null;
    }

    /**
     * @return If the request resulted in an error.
     */
    @Nullable
    public Boolean hasRequestError()
    {
        // Null only when there is no response; otherwise reports whether an error was attached.
        return urlResponse != null ? Boolean.valueOf(urlResponse.getErrorReceived() != null) : null;
    }

    /**
     * @return The error message if any.
     */
    @Nullable
    public String requestErrorMessage()
    {
        return urlResponse != null && urlResponse.getErrorReceived() != null ? urlResponse.getErrorReceived().getFormattedMessage() : null;
    }
}
