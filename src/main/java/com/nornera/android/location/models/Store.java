/*
 * Treats a store as a RetailArea whose point is its text rectangle's x and y. It adds parsing from
 * a JSON object under "areas" or from a plain array, writing a list back to an array, and a
 * toString that returns the name.
 */
package com.nornera.android.location.models;

import android.graphics.PointF;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonReflector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store extends RetailArea {

    private static final long serialVersionUID = -5813347494652132914L;

    public Store() {
    }

    /**
     * Mapping errors propagate to the caller.
     */
    public Store(JSONObject serial) throws InvalidMappingException {
        this.parseFromJSON(serial);
    }

    public PointF getPoint() {
        // A new PointF on each call, built from the text rectangle's x and y.
        return new PointF(getTextRectX(), getTextRectY());
    }

    public static List<Store> parseListFromJSON(JSONObject serial) throws InvalidMappingException
    {
        // Reads the collection named "areas" and builds Store instances; the raw cast adapts the
        // result to List<Store>.
        return (List) JsonReflector.parseCollectionFromJSON(serial, Store.class, "areas", new ArrayList<Store>());
    }

    public static List<Store> parseListFromJSONArray(JSONArray serial) throws InvalidMappingException
    {
        return (List) JsonReflector.parseCollectionFromJSONArray(serial, Store.class, new ArrayList<Store>());
    }

    public static JSONArray parseListToJSONArray(List<Store> categoriesList) throws InvalidMappingException {
        return JsonReflector.parseCollectionToJSONArray(categoriesList);
    }

    @Override
    public String toString() {
        return  super.getName();
    }
}
