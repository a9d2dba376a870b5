/*
 * Turns a storage dump into one JSON document of the form {"records":[...]}, where each value map
 * of each entry becomes one record. Nested lists become JSON arrays and nested maps become JSON
 * objects, recursively. Other values are put into JSONObject as they are. The bytes are tagged as
 * JSON for the requestor.
 */
package com.nornera.android.core.data.remote;

import android.support.annotation.VisibleForTesting;
import android.util.SparseArray;

import com.nornera.android.core.data.local.StorageEntry;
import com.nornera.android.core.log.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONProcessor
        implements Processor
{
    private static final String logTag = Logger.makeTag(JSONProcessor.class);
    /**
     * Accumulated across addExtraInfo calls and merged into every record.
     */
    private Map<String, Serializable> extraInfo;

    public JSONProcessor()
    {
        this.extraInfo = new HashMap<String, Serializable>();
    }

    @Override
    public SerializedData process(SparseArray<StorageEntry> entries)
    {
        JSONArray jsonArray = new JSONArray();

        SparseArray<StorageEntry> entriesCopy = entries.clone();

        for(int i = 0; i < entriesCopy.size(); i++)
        {
            StorageEntry entry = entriesCopy.get(entriesCopy.keyAt(i));

            List<Map<String, Serializable>> valuesList = entry.getValuesList();

            for(Map<String, Serializable> map : valuesList)
            {
                // putAll lets extra info win on shared keys. For example, the record {"a":1} with
                // extra info {"a":2,"b":3} is sent as {"a":2,"b":3}.
                map.putAll(extraInfo);
                jsonArray.put(toJsonObject(map));
            }
        }

        JSONObject jsonObject = new JSONObject();
        try
        {
            // An empty dump still yields {"records":[]}.
            jsonObject.put("records", jsonArray);
        }
        catch(JSONException e)
        {
            // Empty
        }

        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        return new SerializedData(jsonObject.toString().getBytes(),
                                  SerializedData.SERIALIZATION_TYPE_JSON);
    }

    @Override
    public void addExtraInfo(Map<String, Serializable> extraInfo)
    {
        this.extraInfo.putAll(extraInfo);
    }

    private Object toJsonValue(Serializable object)
    {
        Object result = object;

        // Lists and maps nested at any depth are converted by mutual recursion with toJsonArray
        // and toJsonObject.
        if(object instanceof List)
        {
            result = toJsonArray((List) object);
        }
        else if(object instanceof Map)
        {
            result = toJsonObject((Map) object);
        }

        return result;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    JSONObject toJsonObject(Map<String, Serializable> values)
    {
        JSONObject object = new JSONObject();

        for(Map.Entry<String, Serializable> entry : values.entrySet())
        {
            try
            {
                // A pair that JSONObject.put rejects is left out of the object, and the other keys
                // are still written.
                object.put(entry.getKey(), toJsonValue(entry.getValue()));
            }
            catch(JSONException e)
            {
                // Empty
            }
        }

        return object;
    }

    private JSONArray toJsonArray(List<Serializable> list)
    {
        JSONArray array = new JSONArray();

        for(Serializable item : list)
        {
            array.put(toJsonValue(item));
        }

        return array;
    }
}
