package com.nornera.android.location.models;

import com.nornera.android.core.exception.InvalidMappingException;
import com.nornera.android.core.serialization.json.JsonableModel;
import com.nornera.android.location.private_.LocationPointProto;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The answer of the locate service: the coarse position (latitude and longitude), the fine one
 * (a point on a floor of a retail) and the address, kept as JSON by the location cache.
 */
public class LocationResult extends JsonableModel
{

    private static final long serialVersionUID = 1L;

    @JsonField(key = "lat")
    private Double latitude;

    @JsonField(key = "lng")
    private Double longitude;

    @JsonField(key = "retail_id")
    private String retailId;

    @JsonField(key = "x")
    private Float x;

    @JsonField(key = "y")
    private Float y;

    @JsonField(key = "z")
    private Integer floor;

    @JsonField(key = "ang")
    private Float angle;

    @JsonField(key = "precision")
    private Double precision;

    @JsonField(key = "in_ts")
    private long indoorTimestamp;

    @JsonField(key = "out_ts")
    private long outdoorTimestamp;

    @JsonField(key = "address")
    private SerializableAddress address;

    @JsonField(key = "timezone")
    private String timezone;

    @JsonField(key = "ts")
    private long timestamp;

    @JsonField(key = "result_time")
    private Long resultTime;

    private transient List<String> places;
    private transient List<LocationPointProto.LocationPoint> locationPoints;

    public LocationResult()
    {
        timestamp = System.currentTimeMillis();
    }

    public LocationResult(JSONObject json) throws InvalidMappingException
    {
        parseFromJSON(json);
    }

    public boolean hasFineLocation()
    {
        return retailId != null && x != null && y != null;
    }

    public boolean hasCoarseLocation()
    {
        return latitude != null && longitude != null;
    }

    public boolean hasLocation()
    {
        return hasFineLocation() || hasCoarseLocation();
    }

    public boolean isValid()
    {
        return hasLocation();
    }

    /**
     * True only with a country code and a city, so both can be compared.
     */
    public boolean hasAddress()
    {
        return address != null && address.getCountryCode() != null && address.getLocality() != null;
    }

    public void copyAddressTo(LocationResult other)
    {
        other.address = address;
    }

    public boolean hasTimezone()
    {
        return timezone != null;
    }

    public void copyTimezoneTo(LocationResult other)
    {
        other.timezone = timezone;
    }

    /**
     * Copies the position (coarse and fine) and its times.
     */
    public void copyLocationTo(LocationResult other)
    {
        other.latitude = latitude;
        other.longitude = longitude;
        other.retailId = retailId;
        other.x = x;
        other.y = y;
        other.floor = floor;
        other.angle = angle;
        other.precision = precision;
        other.indoorTimestamp = indoorTimestamp;
        other.outdoorTimestamp = outdoorTimestamp;
        other.timestamp = timestamp;
    }

    public String getCountryCode()
    {
        return address != null ? address.getCountryCode() : null;
    }

    public String getCity()
    {
        return address != null ? address.getLocality() : null;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public void setCoordinates(Double latitude, Double longitude, long outdoorTimestamp)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.outdoorTimestamp = outdoorTimestamp;
    }

    public void setIndoorLocation(String retailId, Float x, Float y, Integer floor, Float angle, Double precision, long indoorTimestamp)
    {
        this.retailId = retailId;
        this.x = x;
        this.y = y;
        this.floor = floor;
        this.angle = angle;
        this.precision = precision;
        this.indoorTimestamp = indoorTimestamp;
    }

    public String getRetailId()
    {
        return retailId;
    }

    public Float getX()
    {
        return x;
    }

    public Float getY()
    {
        return y;
    }

    public Integer getFloor()
    {
        return floor;
    }

    public Float getAngle()
    {
        return angle;
    }

    public Double getPrecision()
    {
        return precision;
    }

    public long getIndoorTimestamp()
    {
        return indoorTimestamp;
    }

    public long getOutdoorTimestamp()
    {
        return outdoorTimestamp;
    }

    public SerializableAddress getAddress()
    {
        return address;
    }

    public void setAddress(SerializableAddress address)
    {
        this.address = address;
    }

    public List<String> getPlaces()
    {
        return places;
    }

    public void setPlaces(List<String> places)
    {
        this.places = places;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public List<LocationPointProto.LocationPoint> getLocationPoints()
    {
        return locationPoints;
    }

    public void setLocationPoints(List<LocationPointProto.LocationPoint> locationPoints)
    {
        this.locationPoints = locationPoints;
    }

    public Long getResultTime()
    {
        return resultTime;
    }

    public void setResultTime(Long resultTime)
    {
        this.resultTime = resultTime;
    }

    /**
     * The JSON form; a result holds only mappable fields, so this does not fail.
     */
    @Override
    public JSONObject parseToJSON()
    {
        try
        {
            return super.parseToJSON();
        }
        catch (InvalidMappingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public Map<String, Serializable> toMap()
    {
        Map<String, Serializable> map = new HashMap<>();
        map.put("lat", latitude);
        map.put("lng", longitude);
        map.put("retail_id", retailId);
        map.put("x", x);
        map.put("y", y);
        map.put("floor", floor);
        map.put("in_ts", indoorTimestamp);
        map.put("out_ts", outdoorTimestamp);
        map.put("country_code", getCountryCode());
        map.put("city", getCity());
        return map;
    }
}
