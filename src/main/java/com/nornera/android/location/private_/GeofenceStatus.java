package com.nornera.android.location.private_;

/**
 * The answer of Play services to a geofence request.
 */
public class GeofenceStatus
{
    private final int code;
    private final String message;
    private final boolean success;

    public GeofenceStatus(int code, String message, boolean success)
    {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    public int getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    public boolean isSuccess()
    {
        return success;
    }
}
