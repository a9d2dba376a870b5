/*
 * Flattens a RequestOverview into a string-keyed map of Serializable values. The timestamp always
 * goes in under "ts", even when null, because it bypasses putIfNotNull. Every other field is added
 * only when non-null, so an absent metric leaves no key rather than a null entry.
 */
package com.nornera.android.core.serialization;

import com.nornera.android.core.communication.RequestOverview;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestOverviewSerialization
{
    public static Map<String, Serializable> toMap( RequestOverview requestOverview )
    {
        // HashMap keeps no key order, so consumers must look values up by key.
        Map<String, Serializable> overview = new HashMap<String, Serializable>();

        //Timestamp
        overview.put( "ts", requestOverview.getTimestamp() );
        
        putIfNotNull( overview, "service_url", requestOverview.getRequestUrl() );
        putIfNotNull( overview, "request_duration", requestOverview.getDuration() );
        putIfNotNull( overview, "request_body_size", requestOverview.getRequestBodySize() );
        putIfNotNull( overview, "response_body_size", requestOverview.getResponseBodySize() );
        putIfNotNull( overview, "request_error", requestOverview.hasRequestError() );
        putIfNotNull( overview, "request_error_message", requestOverview.requestErrorMessage() );

        return overview;
    }

    private static void putIfNotNull( Map<String, Serializable> map, String key, Serializable value )
    {
        // A null key or a null value adds nothing; for example, a null request URL leaves
        // "service_url" out of the map.
        if( key != null && value != null )
        {
            map.put( key, value );
        }
    }
}
