/*
 * Fluent builder that collects a URL, size limits, placeholder and error drawables, a listener and
 * a memory-cache flag for one image load. Instances come from ImageViewDownloadManager.with. into
 * records the target view and hands the request to ImageViewDownloadManager.startLoad, which reads
 * the settings back through the getters. Size limits default to the default display's pixel size.
 */
package com.nornera.android.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nornera.android.core.communication.interfaces.RequestListener;

public class ImageRequest
{
    private Context context;

    private String url = null;

    private Drawable placeholderDrawable = null;

    private Drawable errorDrawable = null;

    private boolean showPlaceholderImage = false;

    private boolean showErrorImage = false;

    private RequestListener<Void> listener = null;

    private boolean memoryCacheEnabled;

    private int maxWidth;

    private int maxHeight;

    private ImageView imageView;

    /**
     * Package-private, so code outside the package obtains instances through
     * ImageViewDownloadManager.with. Without a context, both size limits default to
     * Integer.MAX_VALUE.
     */
    ImageRequest( Context context )
    {
        this.context = context;

        memoryCacheEnabled = true;

        if( context != null )
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = ( WindowManager ) context.getSystemService( Context.WINDOW_SERVICE );
            final Display display = wm.getDefaultDisplay();
            display.getMetrics( displayMetrics );
            maxWidth = displayMetrics.widthPixels;
            maxHeight = displayMetrics.heightPixels;
        }
        else
        {
            maxWidth = Integer.MAX_VALUE;
            maxHeight = Integer.MAX_VALUE;
        }
    }

    public ImageRequest load( String url )
    {
        // Blank or null URLs are rejected here. If load is never called, url stays null, and
        // startLoad then fails inside its catch and returns false.
        if( url == null || url.trim().length() == 0 )
        {
            throw new IllegalArgumentException( "Url must not be empty." );
        }
        this.url = url;
        return this;
    }

    public ImageRequest maxHeight( int maxHeight )
    {
        // Stored as given, with no range check.
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageRequest maxWidth( int maxWidth )
    {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageRequest placeholderDrawable( Drawable placeholder )
    {
        this.placeholderDrawable = placeholder;
        return this;
    }

    public ImageRequest errorDrawable( Drawable error )
    {
        this.errorDrawable = error;
        return this;
    }

    public ImageRequest showPlaceholderImage( boolean show )
    {
        // The placeholder is shown only when this is true; setting a drawable alone is not enough.
        this.showPlaceholderImage = show;
        return this;
    }

    public ImageRequest showErrorImage( boolean show )
    {
        // When false, a failed load hides the view by setting alpha to 0 instead of showing the
        // error drawable.
        this.showErrorImage = show;
        return this;
    }

    /**
     * Should be the last call in the chain, because loading starts immediately. Returns true only
     * when a network request was started. A cache hit, a view already tagged with this URL, or an
     * error all return false.
     */
    public boolean into( @NonNull ImageView view )
    {
        imageView = view;

        return ImageViewDownloadManager.startLoad( this );
    }

    public ImageRequest listener( RequestListener<Void> listener )
    {
        // Stored on the view by startLoad, so a later load into the same view replaces it. It
        // receives onRequestFinished(null) or onRequestFailed on the main thread.
        this.listener = listener;
        return this;
    }

    public ImageRequest memoryCacheEnable( boolean enable )
    {
        // When disabled, the memory cache is neither read before loading nor written after
        // delivery.
        memoryCacheEnabled = enable;
        return this;
    }

    public ImageView getImageView()
    {
        return imageView;
    }

    public int getMaxWidth()
    {
        return maxWidth;
    }

    public int getMaxHeight()
    {
        return maxHeight;
    }

    Drawable getPlaceholderDrawable()
    {
        return placeholderDrawable;
    }

    Drawable getErrorDrawable()
    {
        return errorDrawable;
    }

    boolean isShowPlaceholderImage()
    {
        return showPlaceholderImage;
    }

    boolean isShowErrorImage()
    {
        return showErrorImage;
    }

    protected String getUrl()
    {
        return url;
    }

    protected RequestListener<Void> getListener()
    {
        return listener;
    }

    protected Context getContext()
    {
        return context;
    }

    boolean isMemoryCacheEnabled()
    {
        return memoryCacheEnabled;
    }
}
