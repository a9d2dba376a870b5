/*
 * Holds a position that can carry indoor map data (x, y, floor, angle, precision, retail id) and
 * outdoor data (latitude, longitude, address), plus an indoor and an outdoor timestamp. The
 * JsonField keys map each field to its JSON name for the JsonableModel base class, and the static
 * helpers hand whole lists to JsonReflector. LocationBuilder collects values one by one and passes
 * them all to the full constructor.
 */
package com.nornera.android.location.models;

import android.graphics.PointF;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonReflector;
import com.nornera.android.core.serialization.json.JsonableModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Location extends JsonableModel {

    private static final long serialVersionUID = -552705204095270197L;

    /**
     * Coordinates, floor, angle and precision are boxed, so an absent value stays null rather than
     * 0.
     */
    @JsonableModel.JsonField(key = "x")
    private Float x;

    @JsonableModel.JsonField(key = "y")
    private Float y;

    /**
     * The floor is stored under the JSON key "z".
     */
    @JsonableModel.JsonField(key = "z")
    private Integer floor;

    @JsonableModel.JsonField(key = "ang")
    private Float angle;

    @JsonableModel.JsonField(key = "precision")
    private Double precision;

    @JsonableModel.JsonField(key = "retail_id")
    private String retailId;

    @JsonableModel.JsonField(key = "lat")
    private Double latitude;

    @JsonableModel.JsonField(key = "lng")
    private Double longitude;

    @JsonableModel.JsonField(key = "address")
    private SerializableAddress address;

    /**
     * Primitive timestamps default to 0 when never set.
     */
    @JsonableModel.JsonField(key = "in_ts")
    private long indoorTimestamp;

    @JsonableModel.JsonField(key = "out_ts")
    private long outdoorTimestamp;

    public Location() {}

    public Location(Float x, Float y, Integer floor, Float angle, Double precision, String retailId, Double latitude, Double longitude, SerializableAddress address, long indoorTimestamp, long outdoorTimestamp) {
        this.x = x;
        this.y = y;
        this.floor = floor;
        this.angle = angle;
        this.precision = precision;
        this.retailId = retailId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.indoorTimestamp = indoorTimestamp;
        this.outdoorTimestamp = outdoorTimestamp;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public Integer getFloor() {
        return floor;
    }

    public Float getAngle() {
        return angle;
    }

    public Double getPrecision() {
        return precision;
    }

    public String getRetailId() {
        return retailId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * x and y must both be non-null; unboxing a null throws NullPointerException.
     */
    public PointF getPoint()
    {
        return new PointF(x, y);
    }

    public long getIndoorTimestamp()
    {
        return indoorTimestamp;
    }

    public long getOutdoorTimestamp()
    {
        return outdoorTimestamp;
    }

    public SerializableAddress getAddress() {
        return address;
    }

    /**
     * Plain Euclidean distance on x and y only, with floor ignored. For example, dx 3 and dy 4
     * give 5. Both locations need non-null coordinates.
     */
    public double distanceTo(Location location) {
        final float dx = location.x - x;
        final float dy = location.y - y;
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Uses the collection name "locations", the same name parseListFromJSON reads.
     */
    public static JSONObject parseListToJSON(List<Location> locations) throws InvalidMappingException
    {
        return JsonReflector.parseCollectionToJSON(locations, "locations");
    }

    public static List<Location> parseListFromJSON(JSONObject jsonObject) throws InvalidMappingException
    {
        // The raw cast adapts the reflector's result to List<Location>.
        return (List) JsonReflector.parseCollectionFromJSON(jsonObject, Location.class, "locations", new ArrayList<Location>());
    }

    @Override
    public String toString() {
        return "Location{" +
                "x=" + x +
                ", y=" + y +
                ", floor=" + floor +
                ", angle=" + angle +
                ", precision=" + precision +
                ", retailId='" + retailId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", address=" + address +
                ", indoorTimestamp=" + indoorTimestamp +
                ", outdoorTimestamp=" + outdoorTimestamp +
                '}';
    }

    /**
     * True only when x, y, floor and retailId are all non-null; angle and precision are not
     * checked.
     */
    public boolean hasIndoorLocation()
    {
        if (x != null && y != null && floor != null && retailId != null) {
            return true;
        }
        return false;
    }

    /**
     * Any value not set stays null, and the timestamps stay 0. Setters return the builder so calls
     * can be chained.
     */
    public static class LocationBuilder {
        private Float x;
        private Float y;
        private Integer floor;
        private Float angle;
        private Double precision;
        private String retailId;
        private Double latitude;
        private Double longitude;
        private SerializableAddress address;
        private long indoorTimestamp;
        private long outdoorTimestamp;

        public LocationBuilder() {
        }

        public LocationBuilder withX(Float x) {
            this.x = x;
            return this;
        }

        public LocationBuilder withY(Float y) {
            this.y = y;
            return this;
        }

        public LocationBuilder withFloor(Integer floor) {
            this.floor = floor;
            return this;
        }

        public LocationBuilder withAngle(Float angle) {
            this.angle = angle;
            return this;
        }

        public LocationBuilder withPrecision(Double precision) {
            this.precision = precision;
            return this;
        }

        public LocationBuilder withRetailId(String retailId) {
            this.retailId = retailId;
            return this;
        }

        public LocationBuilder withLatitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationBuilder withLongitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationBuilder withAddress(SerializableAddress address) {
            this.address = address;
            return this;
        }

        public LocationBuilder withIndoorTimestamp(long indoorTimestamp) {
            this.indoorTimestamp = indoorTimestamp;
            return this;
        }

        public LocationBuilder withOutdoorTimestamp(long outdoorTimestamp) {
            this.outdoorTimestamp = outdoorTimestamp;
            return this;
        }

        public Location build() {
            return new Location(x, y, floor, angle, precision, retailId, latitude, longitude, address, indoorTimestamp, outdoorTimestamp);
        }
    }
}
