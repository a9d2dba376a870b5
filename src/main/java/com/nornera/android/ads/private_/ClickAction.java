/*
 * Names the custom click actions by the host string of their URL; fromValue maps a string to a
 * constant and toString maps it back.
 */
package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;

public enum ClickAction
{
    PLAY_VIDEO( "playVideo" ),
    STORE_PICTURE( "storePicture" ),
    CREATE_CALENDAR_EVENT( "createCalendarEvent" ),
    UNDEFINED( "" );


    private ClickAction( String value )
    {
        this.value = value;
    }

    private String value;

    /**
     * Matches case-sensitively; any other string, including the empty one, gives UNDEFINED, and a
     * null value makes the switch throw NullPointerException.
     */
    public static ClickAction fromValue( @NonNull String value )
    {
        ClickAction result;
        switch ( value )
        {
            case "playVideo":
                result = PLAY_VIDEO;
                break;
            case "storePicture":
                result = STORE_PICTURE;
                break;
            case "createCalendarEvent":
                result = CREATE_CALENDAR_EVENT;
                break;
            default:
                result = UNDEFINED;
        }
        return result;
    }


    /**
     * Returns the host string that CustomActionUrlBuilder puts after the scheme, so
     * fromValue(toString()) gives back each constant.
     */
    @Override
    public String toString()
    {
        return value;
    }
}
