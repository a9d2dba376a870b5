/*
 * Holds the outcome of one web request, either the raw body bytes with status and content type or
 * the exception that ended it, and derives success and authorization state from them. The success
 * check needs both no stored error and a 2xx code. print writes the error, or for JSON and
 * plain-text bodies the decoded body, to the log.
 */
package com.nornera.android.core.communication.responses;

import android.util.Log;

import com.nornera.android.core.communication.exception.UnauthorizedException;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Entity that represents the answer of a web request already processed
 * and parsed
 */
public class UrlResponse
{
    private static final String logTag = Logger.makeTag(UrlResponse.class);

    private byte[] data;
    private String requestedUrl;
    private String statusMessage;
    private String contentType;
    private int statusCode;
    private NorneRaException errorReceived;

    UrlResponse(byte[] data)
        throws IllegalStateException, IOException
    {
        this.data = data;
        // A response built from bytes starts at 200 until setStatusCode replaces it. The error
        // constructor leaves the code at 0, which is outside 200..299.
        this.statusCode = 200;
    }


    UrlResponse(NorneRaException error)
    {
        this.errorReceived = error;
        data = null;
    }

    /**
     * Do the response has a status in the 200 range?
     *
     * @return whether it is a valid response
     */
    public boolean isSuccessful()
    {
        return (!hasError()&& statusCode >= 200 && statusCode <= 299);
    }

    public boolean isUnauthorized()
    {
        // True on a 401 status or when the stored error is an UnauthorizedException, so a response
        // built from an error, with code 0, can still count as unauthorized.
        return (statusCode == 401 || errorReceived instanceof UnauthorizedException);
    }

    public byte[] getData()
    {
        return data;
    }

    public NorneRaException getErrorReceived()
    {
        return errorReceived;
    }

    private boolean hasError()
    {
        return (errorReceived != null);
    }

    public void setErrorReceived(NorneRaException errorReceived)
    {
        this.errorReceived = errorReceived;
    }

    private boolean isTextContent()
    {
        // This is a substring test, so a header like "application/json; charset=utf-8" still
        // counts as text.
        return (contentType != null && (contentType.contains("application/json") || contentType.contains("text/plain")));
    }

    private String getDataAsString()
        throws UnsupportedEncodingException
    {

        return new String(getData(), "UTF-8");
    }

    public void setRequestedUrl(String requestedUrl)
    {
        this.requestedUrl = requestedUrl;
    }

    public String getRequestedUrl()
    {
        return requestedUrl;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getStatusMessage()
    {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage)
    {
        this.statusMessage = statusMessage;
    }

    /**
     * Return the HTTP status code
     *
     * @return the HTTP status code
     */
    public int getStatusCode()
    {
        return statusCode;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setData(byte[] data){
        this.data = data;
    }

    public void print()
    {
        // An error takes precedence, so body bytes are not logged even if setData was also called.
        // Other content types, such as binary data, produce no log output.
        if (hasError())
        {
            Log.w(logTag, "Request error: " + NorneRaException.getFormattedMessage(getErrorReceived()));
        }
        else if (isTextContent())
        {
            try
            {
                Log.d(logTag, "Response: " + getDataAsString());
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
    }

}
