/*
 * Parses custom action URLs with the ubee scheme and either checks whether the action can run on
 * this device or runs it. parseActionUrl checks the URL, copies its query parameters into a map
 * and turns the host into a ClickAction. performAction then passes control to the handler for
 * video, picture storage or calendar event. Each handler gets one flag that decides whether it
 * only checks or also starts the activity, and any parse or validation failure ends in false.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.IntentUtils;
import com.nornera.android.core.util.UrlUtils;
import com.nornera.android.core.util.Validator;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ClickActionResolver
{
    /**
     * Reads only the host; the null map skips parameter extraction, and a malformed URL or a wrong
     * scheme gives UNDEFINED instead of an exception.
     */
    public static
    @NonNull
    ClickAction parseActionType( @NonNull String urlString )
    {
        ClickAction result;
        try
        {
            result = parseActionUrl( urlString, null );
        }
        catch ( URISyntaxException e )
        {
            result = ClickAction.UNDEFINED;
        }
        return result;
    }

    public static boolean canOpenAction( @NonNull Context context, @Nullable String urlString )
    {
        return performAction( context, urlString, false );
    }

    public static boolean openAction( @NonNull Context context, @Nullable String urlString )
    {
        return performAction( context, urlString, true );
    }

    /**
     * When performAction is false the handlers only test their preconditions, so canOpenAction and
     * openAction accept the same URLs.
     */
    private static boolean performAction( @NonNull Context context, @Nullable String urlString, boolean performAction )
    {
        try
        {
            HashMap<String, Object> queryParams = new HashMap<>();
            ClickAction action = parseActionUrl( urlString, queryParams );

            switch ( action )
            {
                case PLAY_VIDEO:
                    return openVideo( context, ( String ) queryParams.get( "url" ), performAction );
                case STORE_PICTURE:
                    return openStorePicture( context, ( String ) queryParams.get( "url" ), performAction );
                case CREATE_CALENDAR_EVENT:
                    // CalendarEvent.fromMap throws IllegalArgumentException or its subclass
                    // InvalidParameterException, both caught below and turned into false.
                    return openCalendarEvent( context, CalendarEvent.fromMap( queryParams ), performAction );
            }
        }
        catch ( IllegalArgumentException | URISyntaxException ignored )
        {
        }
        // Reached for UNDEFINED and after every caught exception.
        return false;
    }

    private static boolean openVideo( @NonNull Context context, @Nullable String url, boolean performAction )
    {
        boolean result = Validator.isValidHttpUrl( url );
        if ( result )
        {
            Intent intent = IntentUtils.getIntentForVideo( context, url );
            result = Device.canHandleIntent( context, intent );
            if ( result && performAction )
            {
                context.startActivity( intent );
            }
        }
        return result;
    }

    private static boolean openStorePicture( @NonNull Context context, @Nullable String url, boolean performAction )
    {
        // When only checking, a valid HTTP URL plus available storage is enough; when performing,
        // the result is what starting the store-picture activity returns.
        boolean result = Validator.isValidHttpUrl( url ) && ImageSaver.isStorageAvailable( context );
        return result && (!performAction || AdActivity.startActivityToStorePicture( context, url ));
    }

    private static boolean openCalendarEvent( @NonNull Context context, @Nullable CalendarEvent event, boolean performAction )
    {
        boolean result;
        Intent intent = CalendarIntentFactory.createCalendarEventIntent( event );
        result = event != null && event.hasRequiredFields() && CalendarSupport.canHandleCalendarIntent( context );
        if ( result && performAction )
        {
            context.startActivity( intent );
        }
        return result;
    }

    /**
     * Requires a non-null URL whose scheme is exactly ubee and that has a host; a given map is
     * cleared first so it holds only this URL's parameters.
     */
    private static ClickAction parseActionUrl( @Nullable String url, @Nullable Map<String, Object> queryParameters ) throws URISyntaxException
    {
        if ( url == null )
        {
            throw new URISyntaxException( "ubee", "The Custom Action url must not be null" );
        }
        URI uri = new URI( url );
        if ( uri.getHost() == null || uri.getScheme() == null || !"ubee".equals( uri.getScheme() ) )
        {
            throw new URISyntaxException( url, "The Custom Action url must to have host and protocol equals to ubee" );
        }

        if ( queryParameters != null )
        {
            queryParameters.clear();
            queryParameters.putAll( UrlUtils.extractParamsFromURI( uri ) );
        }

        return ClickAction.fromValue( uri.getHost() );
    }
}
