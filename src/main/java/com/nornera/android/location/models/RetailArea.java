/*
 * Describes a named area on a retail map. It holds an id, an SVG id, a version, a text rectangle
 * (x, y, width, height, angle), the owning map's id and a list of categories. The JSON constructor
 * fills the fields through the inherited parseFromJSON and passes any InvalidMappingException to
 * the caller. Store extends this class, and StoreCalloutView places its callout from the text
 * rectangle's x, y and height.
 */
package com.nornera.android.location.models;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.List;

import org.json.JSONObject;

public class RetailArea extends JsonableModel {

    private static final long serialVersionUID = -4713976452999546654L;

    /**
     * Stored under the JSON key "id" and exposed as getId and setId.
     */
    @JsonableModel.JsonField(key = "id")
    private String identifier;

    @JsonableModel.JsonField(key = "svg_id")
    private String svgId;

    @JsonableModel.JsonField(key = "version")
    private long version;

    @JsonableModel.JsonField(key = "name")
    private String name;

    /**
     * The text rectangle fields are primitive floats, so they read 0 until set.
     */
    @JsonableModel.JsonField(key = "text_rect_x")
    private float textRectX;

    @JsonableModel.JsonField(key = "text_rect_y")
    private float textRectY;

    @JsonableModel.JsonField(key = "text_rect_width")
    private float textRectWidth;

    @JsonableModel.JsonField(key = "text_rect_height")
    private float textRectHeight;

    @JsonableModel.JsonField(key = "text_rect_angle")
    private float textRectAngle;

    @JsonableModel.JsonField(key = "retail_map_id")
    private String retailMapId;

    /**
     * The list is returned and stored as given, without copying, and may be null.
     */
    @JsonableModel.JsonField(key = "categories")
    private List<Category> categories;

    public RetailArea() {
    }

    /**
     * Mapping errors propagate, so a caller never receives a half-built area without an exception.
     */
    public RetailArea(JSONObject jsonObject) throws InvalidMappingException {
        this.parseFromJSON(jsonObject);
    }

    public String getId() {
        return identifier;
    }

    public void setId(String identifier) {
        this.identifier = identifier;
    }

    public String getSvgId() {
        return svgId;
    }

    public void setSvgId(String svgId) {
        this.svgId = svgId;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getTextRectX() {
        return textRectX;
    }

    public void setTextRectX(float textRectX) {
        this.textRectX = textRectX;
    }

    public float getTextRectY() {
        return textRectY;
    }

    public void setTextRectY(float textRectY) {
        this.textRectY = textRectY;
    }

    public float getTextRectWidth() {
        return textRectWidth;
    }

    public void setTextRectWidth(float textRectWidth) {
        this.textRectWidth = textRectWidth;
    }

    public float getTextRectHeight() {
        return textRectHeight;
    }

    public void setTextRectHeight(float textRectHeight) {
        this.textRectHeight = textRectHeight;
    }

    public float getTextRectAngle() {
        return textRectAngle;
    }

    public void setTextRectAngle(float textRectAngle) {
        this.textRectAngle = textRectAngle;
    }

    public String getRetailMapId() {
        return retailMapId;
    }

    public void setRetailMapId(String retailMapId) {
        this.retailMapId = retailMapId;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

}
