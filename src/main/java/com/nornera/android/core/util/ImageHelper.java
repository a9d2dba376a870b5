/*
 * Decodes image bytes into a Bitmap, optionally downsampled. A bounds-only pass reads the image
 * size, and the target size is capped by the ImageView's measured size. calculateSampleSize then
 * picks a power-of-two inSampleSize before the real decode.
 */
package com.nornera.android.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nornera.android.core.log.Logger;

public final class ImageHelper
{
    private static final String TAG = Logger.makeTag( ImageHelper.class );

    private ImageHelper()
    {
    }

    public static Bitmap decode( byte[] bytes, ImageView imageView, int requestedWidth, int requestedHeight )
    {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // When both requested sizes are zero or negative, no bounds pass runs and the image
        // decodes at full size.
        if( requestedWidth > 0 || requestedHeight > 0 )
        {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray( bytes, 0, bytes.length, options );

            int realWidth = requestedWidth;
            int realHeight = requestedHeight;

            if( imageView != null )
            {
                // For example, a view measured 300 wide with 1080 requested gives a target width
                // of 300. An unmeasured view reports 0, so the target becomes 0.
                realWidth = Math.min( imageView.getMeasuredWidth(), requestedWidth );
                realHeight = Math.min( imageView.getMeasuredHeight(), requestedHeight );
            }

            options.inSampleSize = calculateSampleSize( options, realWidth, realHeight );
        }

        // Must be reset before the second decode; otherwise it would only refill the bounds and
        // return no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray( bytes, 0, bytes.length, options );
    }

    /*
     * Private methods
	 */

    private static int calculateSampleSize( BitmapFactory.Options options, int requestedWidth, int requestedHeight )
    {
        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 1000x750 target halves to 2000x1500. The sample size
        // goes 1→2 (2000≥1000, 1500≥750), then 2→4 (1000≥1000, 750≥750), then stops because
        // 500<1000. The result is 4, which decodes to 1000x750.
        if( outHeight > requestedHeight || outWidth > requestedWidth )
        {
            final int halfHeight = outHeight / 2;
            final int halfWidth = outWidth / 2;

            while( ( halfHeight / inSampleSize ) >= requestedHeight && ( halfWidth / inSampleSize ) >= requestedWidth )
            {
                inSampleSize <<= 1;

                // the shift overflowed before reaching the requested size
                if( inSampleSize == 0 )
                {
                    // A target of zero or less keeps the loop condition true until the shift wraps
                    // to 0, so such a target decodes the image unscaled.
                    return 1;
                }
            }
        }

        return inSampleSize;
    }
}
