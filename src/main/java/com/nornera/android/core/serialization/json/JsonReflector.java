package com.nornera.android.core.serialization.json;

import com.nornera.android.core.exception.InvalidMappingException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps collections of JsonableModels and string maps to and from JSON.
 */
public final class JsonReflector
{
    private JsonReflector()
    {
    }

    public static <T extends JsonableModel, C extends Collection<T>> C parseCollectionFromJSON(JSONObject json, Class<T> type, String key, C out)
            throws InvalidMappingException
    {
        JSONArray array = json.optJSONArray(key);
        if (array == null)
        {
            throw new InvalidMappingException("No array under key '" + key + "'");
        }
        return parseCollectionFromJSONArray(array, type, out);
    }

    public static <T extends JsonableModel, C extends Collection<T>> C parseCollectionFromJSONArray(JSONArray array, Class<T> type, C out)
            throws InvalidMappingException
    {
        for (int i = 0; i < array.length(); i++)
        {
            JSONObject item = array.optJSONObject(i);
            if (item == null)
            {
                throw new InvalidMappingException("Element " + i + " is not an object");
            }
            T model = type.cast(JsonableModel.newInstance(type));
            model.parseFromJSON(item);
            out.add(model);
        }
        return out;
    }

    public static JSONArray parseCollectionToJSONArray(List<? extends JsonableModel> list) throws InvalidMappingException
    {
        JSONArray array = new JSONArray();
        for (JsonableModel model : list)
        {
            array.put(model.parseToJSON());
        }
        return array;
    }

    public static JSONObject parseCollectionToJSON(List<? extends JsonableModel> list, String key) throws InvalidMappingException
    {
        try
        {
            return new JSONObject().put(key, parseCollectionToJSONArray(list));
        }
        catch (JSONException e)
        {
            throw new InvalidMappingException("Cannot write key '" + key + "'", e);
        }
    }

    public static HashMap<String, String> parseStringHashFromJSON(JSONObject json) throws JSONException
    {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }

    public static JSONObject parseStringHashToJSON(HashMap<String, String> map) throws JSONException
    {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet())
        {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
