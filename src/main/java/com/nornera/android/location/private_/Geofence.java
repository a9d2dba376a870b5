/*
 * An immutable value holding the settings of one geofence: an id, an optional circle given by
 * latitude, longitude and radius, and optional timing and trigger options. Instances are made only
 * through the nested Builder, whose build call copies each builder field into the matching final
 * field, so later changes to the builder do not affect a geofence already built. Every setting is
 * boxed, and null means unset; GoogleGeofencingManager.toGeofence copies only the non-null
 * settings into a Play services geofence. Equality and hashing cover all ten fields, so two
 * geofences with the same settings compare equal.
 */
package com.nornera.android.location.private_;

public class Geofence
{
    //region Fields
    private final String requestId;

    /**
     * Latitude, longitude and radius form a circular region only when all three are non-null; if
     * any one of them is null, toGeofence sets no region at all.
     */
    private final Double latitude;
    private final Double longitude;
    private final Double radius;

    /**
     * Despite the name, toGeofence reads this as a SystemClock.elapsedRealtime deadline in
     * milliseconds rather than as a length of time.
     */
    private final Long expirationDuration;
    private final Integer transitionTypes;
    /**
     * GoogleGeofencingManager groups geofences by this value and sends one add request per
     * distinct value.
     */
    private final Integer initialTrigger;
    private final Integer dwellTime;
    private final Integer loiteringDelay;
    private final Integer notificationResponsiveness;
    //endregion

    //region Constructors
    private Geofence(Builder builder)
    {
        // Copies the builder's current values; String and the boxed number types are immutable, so
        // the built geofence shares nothing changeable with the builder.
        requestId = builder.requestId;
        latitude = builder.latitude;
        longitude = builder.longitude;
        radius = builder.radius;

        expirationDuration = builder.expirationDuration;
        transitionTypes = builder.transitionTypes;
        initialTrigger = builder.initialTrigger;
        dwellTime = builder.dwellTime;
        loiteringDelay = builder.loiteringDelay;
        notificationResponsiveness = builder.notificationResponsiveness;
    }
    //endregion

    //region Getters
    public String getRequestId()
    {
        return requestId;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public Double getLongitude()
    {
        return longitude;
    }

    public Double getRadius()
    {
        return radius;
    }

    public Long getExpirationDuration()
    {
        return expirationDuration;
    }

    public Integer getTransitionTypes()
    {
        return transitionTypes;
    }

    public Integer getInitialTrigger()
    {
        return initialTrigger;
    }

    public Integer getDwellTime()
    {
        return dwellTime;
    }

    public Integer getLoiteringDelay()
    {
        return loiteringDelay;
    }

    public Integer getNotificationResponsiveness()
    {
        return notificationResponsiveness;
    }
    //endregion

    //region Builder
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Collects settings through chained setters, each returning this, so
     * Geofence.builder().setRequestId(id).setRadius(100).build() reads as one expression.
     */
    public static class Builder
    {
        //region Fields
        public String requestId;

        public Double latitude;
        public Double longitude;
        public Double radius;

        public Long expirationDuration;
        public Integer transitionTypes;
        public Integer dwellTime;
        public Integer initialTrigger;
        public Integer loiteringDelay;
        public Integer notificationResponsiveness;
        //endregion

        //region Public methods
        public Geofence build()
        {
            // Unset fields stay null in the built geofence; build performs no checks, so a
            // geofence without a request id or region can still be built.
            return new Geofence(this);
        }
        //endregion

        //region Setters
        public Builder setRequestId(String requestId)
        {
            this.requestId = requestId;
            return this;
        }

        /**
         * The double argument is autoboxed into the Double field, so any value passed here, NaN
         * included, marks the field as set.
         */
        public Builder setLatitude(double latitude)
        {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude)
        {
            this.longitude = longitude;
            return this;
        }

        public Builder setRadius(double radius)
        {
            this.radius = radius;
            return this;
        }

        public Builder setExpirationDuration(long expiration)
        {
            this.expirationDuration = expiration;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes)
        {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Builder setDwellTime(int dwellTime)
        {
            this.dwellTime = dwellTime;
            return this;
        }

        public Builder setInitialTrigger(int trigger)
        {
            this.initialTrigger = trigger;
            return this;
        }

        public Builder setLoiteringDelay(int loiteringDelay)
        {
            this.loiteringDelay = loiteringDelay;
            return this;
        }

        public Builder setNotificationResponsiveness(int responsiveness)
        {
            this.notificationResponsiveness = responsiveness;
            return this;
        }
        //endregion
    }
    //endregion

    //region Standard methods
    @Override
    public boolean equals(Object o)
    {
        // Compare by value, not reference!
        if (this == o) { return true; }
        // getClass rather than instanceof means a subclass instance never equals a plain Geofence,
        // which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) { return false; }

        Geofence geofence = (Geofence) o;

        // Each field is compared null-safely: two nulls match, and null against a value does not.
        // Double.equals compares bit patterns, so NaN equals NaN but 0.0 does not equal -0.0.
        return (requestId != null ? requestId.equals(geofence.requestId) : geofence.requestId == null) &&
                (latitude != null ? latitude.equals(geofence.latitude) : geofence.latitude == null) &&
                (longitude != null ? longitude.equals(geofence.longitude) : geofence.longitude == null) &&
                (radius != null ? radius.equals(geofence.radius) : geofence.radius == null) &&
                (expirationDuration != null ? expirationDuration.equals(
                        geofence.expirationDuration) : geofence.expirationDuration == null) &&
                (transitionTypes != null ? transitionTypes.equals(
                        geofence.transitionTypes) : geofence.transitionTypes == null) &&
                (initialTrigger != null ? initialTrigger.equals(
                        geofence.initialTrigger) : geofence.initialTrigger == null) &&
                (dwellTime != null ? dwellTime.equals(
                        geofence.dwellTime) : geofence.dwellTime == null) &&
                (loiteringDelay != null ? loiteringDelay.equals(
                        geofence.loiteringDelay) : geofence.loiteringDelay == null) &&
                (notificationResponsiveness != null ? notificationResponsiveness.equals(
                        geofence.notificationResponsiveness) : geofence.notificationResponsiveness == null);
    }

    @Override
    public int hashCode()
    {
        // Mixes the same ten fields as equals, so equal geofences hash alike; a null field
        // contributes 0. With every field null the result is 0, and each step multiplies by 31
        // with int overflow simply wrapping.
        int result = requestId != null ? requestId.hashCode() : 0;
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (radius != null ? radius.hashCode() : 0);
        result = 31 * result + (expirationDuration != null ? expirationDuration.hashCode() : 0);
        result = 31 * result + (transitionTypes != null ? transitionTypes.hashCode() : 0);
        result = 31 * result + (initialTrigger != null ? initialTrigger.hashCode() : 0);
        result = 31 * result + (dwellTime != null ? dwellTime.hashCode() : 0);
        result = 31 * result + (loiteringDelay != null ? loiteringDelay.hashCode() : 0);
        result = 31 * result + (notificationResponsiveness != null ? notificationResponsiveness.hashCode() : 0);
        return result;
    }
    //endregion
}
