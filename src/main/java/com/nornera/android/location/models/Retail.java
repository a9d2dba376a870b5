package com.nornera.android.location.models;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonReflector;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A retail place with indoor maps, known by its identifier.
 */
public class Retail extends JsonableModel {

    private static final long serialVersionUID = 4027713815964350329L;

    @JsonField(key = "id")
    private String identifier;

    public Retail() {
    }

    public static List<Retail> parseListFromJSONArray(JSONArray jsonArray) throws InvalidMappingException {

        List<Retail> result = (List) JsonReflector.parseCollectionFromJSONArray(jsonArray, Retail.class, new ArrayList<Retail>());

        return result;
    }

    public String getId() {
        return identifier;
    }

    public void setId(String id) {
        this.identifier = id;
    }
}
