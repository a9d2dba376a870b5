package com.nornera.android.core.communication;

import org.json.JSONObject;

/**
 * Converts the bytes of an answer.
 */
public interface DataConverter<T>
{
    DataConverter<JSONObject> JSON = new DataConverter<JSONObject>()
    {
        @Override
        public JSONObject convert(byte[] data) throws Exception
        {
            return new JSONObject(new String(data, "UTF-8"));
        }
    };

    T convert(byte[] data) throws Exception;
}
