package com.nornera.android.location.models;

import com.nornera.android.core.serialization.json.JsonableModel;

/**
 * A category of a retail area, read from the area's "categories" list.
 */
public class Category extends JsonableModel {

    private static final long serialVersionUID = -1720383052371924125L;

    @JsonField(key = "id")
    private String identifier;

    @JsonField(key = "name")
    private String name;

    public Category() {
    }
}
