package com.nornera.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public final class IntentUtils
{
    private IntentUtils()
    {

    }

    /**
     * A plain VIEW intent for any URI string.
     */
    @NonNull
    public static Intent getIntentForUri( Context context, String uri )
    {
        Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( uri ) );

        // in case the call is not from an activity context we have to add this flag
        if( !( context instanceof Activity ) )
        {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }

        return intent;
    }

    @NonNull
    public static Intent getIntentForVideo( Context context, String urlAndroid )
    {
        Intent videoIntent = new Intent( Intent.ACTION_VIEW );

        // Video mime type from the url's file extension
        String mimeType = resolveMimeType( "video/*",
                MimeTypeMap.getFileExtensionFromUrl( urlAndroid ) );

        videoIntent.setDataAndType( Uri.parse( urlAndroid ), mimeType );

        // in case the call is not from an activity context we have to add this flag
        if( !( context instanceof Activity ) )
        {
            videoIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        return videoIntent;
    }

    /**
     * fileUri must not be null. Its string form supplies the file extension.
     */
    @NonNull
    public static Intent getIntentForImage( Context context, Uri fileUri )
    {
        Intent imageIntent = new Intent( Intent.ACTION_VIEW );

        // Image mime type from the uri's file extension
        String imageFileExtension = MimeTypeMap.getFileExtensionFromUrl( fileUri.toString() );
        String mimeType = resolveMimeType( "image/*", imageFileExtension );

        imageIntent.setDataAndType( fileUri, mimeType );

        // in case the call is not from an activity context we have to add this flag
        if( !( context instanceof Activity ) )
        {
            imageIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }

        return imageIntent;
    }

    private static String resolveMimeType( @NonNull String mimeType, @Nullable String fileExtension )
    {
        if( !TextUtils.isEmpty( fileExtension ) )
        {
            mimeType = mimeType.replace( "*", fileExtension );
            mimeType = mimeType.toLowerCase( Locale.US );
        }

        return mimeType;
    }

}
