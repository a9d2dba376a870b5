/*
 * Models one floor map with an id, version, floor number, name and image URL, plus a loaded flag
 * that has no JSON key. Equality and hashing depend only on the identifier, so two maps with the
 * same id match even when their versions differ. Static helpers parse lists from a "retail_maps"
 * object or a plain array, write a list back to an array, sort by floor, and look a map up by
 * floor.
 */
package com.nornera.android.location.models;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonReflector;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetailMap extends JsonableModel {

    private static final long serialVersionUID = -3278490226897002853L;

    @JsonField(key = "id")
    private String identifier;

    @JsonField(key = "version")
    private long version;

    @JsonField(key = "floor")
    private int floor;

    @JsonField(key = "name")
    private String name;

    @JsonField(key = "img_url")
    private String imageUrl;

    /**
     * Carries no JsonField annotation.
     */
    private boolean loaded;

    public RetailMap() {

    }

    /**
     * Unlike RetailArea, this constructor catches InvalidMappingException and does not rethrow it,
     * so callers get no signal that parsing failed.
     */
    public RetailMap(JSONObject jsonObject) {
        try {

            parseFromJSON(jsonObject);

        } catch (InvalidMappingException e) {
        }

    }

    public static List<RetailMap> parseListFromJSON(JSONObject jsonObject) throws InvalidMappingException {

        return parseListFromJSON(RetailMap.class, jsonObject);

    }

    public static List<RetailMap> parseListFromJSON(Class<? extends RetailMap> clazz, JSONObject jsonObject) throws InvalidMappingException {

        // Reads the collection named "retail_maps" and builds RetailMap instances.
        List<RetailMap> result = (List) JsonReflector.parseCollectionFromJSON(jsonObject, RetailMap.class, "retail_maps", new ArrayList<RetailMap>());

        return result;
    }

    public static List<RetailMap> parseListFromJSONArray(JSONArray jsonArray) throws InvalidMappingException {

        List<RetailMap> result = (List) JsonReflector.parseCollectionFromJSONArray(jsonArray, RetailMap.class, new ArrayList<RetailMap>());

        return result;
    }

    public static JSONArray parseListToJSONArray(List<RetailMap> categoriesList) throws InvalidMappingException {
        return JsonReflector.parseCollectionToJSONArray(categoriesList);
    }

    /**
     * Strictly greater: version 5 against 4 is true, and equal versions give false.
     */
    public boolean hasNewerVersion(RetailMap otherRetailMap) {
        return this.version > otherRetailMap.version;
    }

    public String getId() {
        return identifier;
    }

    public void setId(String id) {
        this.identifier = id;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Hashes the identifier alone, matching equals. A null id hashes to 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact-class check makes an instance of a subclass unequal to a plain RetailMap with
        // the same id.
        if (getClass() != obj.getClass())
            return false;
        RetailMap other = (RetailMap) obj;
        // Two maps with null ids count as equal.
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        return true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /**
     * Ascending by floor number; for example, floors 2, −1 and 0 sort to −1, 0, 2.
     */
    public static Comparator<RetailMap> getComparatorByFloor() {

        return new Comparator<RetailMap>() {

            @Override
            public int compare(RetailMap left, RetailMap right) {
                return ((Integer)left.getFloor()).compareTo(right.getFloor());
            }

        };

    }

    /**
     * Returns the first map in list order with that floor, or null if none matches, including for
     * an empty list.
     */
    public static RetailMap getRetailMapByFloor(List<RetailMap> retailMaps, int floor) {

        for (RetailMap retailMap : retailMaps) {
            if (retailMap.getFloor() == floor) {
                return retailMap;
            }
        }

        return null;
    }

}
