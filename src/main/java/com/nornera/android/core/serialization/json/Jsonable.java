package com.nornera.android.core.serialization.json;

import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONObject;

/**
 * An object that reads itself from and writes itself to JSON.
 */
public interface Jsonable
{
    void parseFromJSON(JSONObject json) throws InvalidMappingException;

    JSONObject parseToJSON() throws InvalidMappingException;
}
