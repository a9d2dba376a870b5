/*
 * Extends the generic URL response with the header map of an HTTP connection response, and adds
 * those headers to the debug log before the base class logs the error or the body. Headers stay
 * null until setHeaders is called.
 */
package com.nornera.android.core.communication.responses;

import android.util.Log;

import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.Validator;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class HttpUrlConnectionResponse
    extends UrlResponse
{

    private static final String logTag = Logger.makeTag(HttpUrlConnectionResponse.class);

    private Map<String, List<String>> headers;

    public HttpUrlConnectionResponse(byte[] data)
            throws IllegalStateException, IOException
    {
        super(data);
    }

    public HttpUrlConnectionResponse(NorneRaException error)
    {
        super(error);
    }

    public Map<String, List<String>> getHeaders()
    {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) 
    {
        this.headers = headers;
    }
    
    @Override
    public void print()
    {
        // A null or empty header map is skipped, so a response whose headers were never set logs
        // nothing here.
        if (!Validator.isNullOrEmpty(getHeaders())){
            Log.d(logTag, "Response headers: " + getHeaders());
        }
        super.print();
    }

}
