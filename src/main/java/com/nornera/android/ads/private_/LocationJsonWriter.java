/*
 * Flattens a Location's JSON form into a caller's JSON object.
 */
package com.nornera.android.ads.private_;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.location.models.Location;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationJsonWriter
{
    private static final String TAG = Logger.makeTag(LocationJsonWriter.class);

    private Object location;

    public LocationJsonWriter(Location location)
    {
        this.location = location;
    }

    /**
     * Copies each top-level key of the location JSON into jsonObject and overwrites any key
     * already there. A null location writes nothing.
     */
    public void writeTo(JSONObject jsonObject) throws InvalidMappingException
    {

        if (location != null)
        {
            JSONObject locationObject = ((Location) location).parseToJSON();

            // A JSONException stops the copy silently; keys already put stay in jsonObject.
            try
            {
                Iterator<String> keyIterator = locationObject.keys();

                while (keyIterator.hasNext())
                {
                    String key = keyIterator.next();
                    jsonObject.put(key, locationObject.get(key));
                }
            }
            catch (JSONException e)
            {
                //Broken json, no data to write
                return;
            }
        }
    }
}
