/*
 * Loads remote images into ImageViews and keeps per-view state in view tags. The tags hold the URL
 * currently wanted, the in-flight Request, its BitmapRequestListener, the caller's listener and
 * the view's original drawable state. startLoad cancels whatever the view was loading, then either
 * serves a large-enough bitmap from MemoryCache or starts a RequestApi bitmap request. The
 * listener shows a result only if the view's URL tag still matches, which drops results for views
 * re-targeted to another URL. UI changes and user callbacks are posted to the main thread through
 * ThreadPool.
 */
package com.nornera.android.core.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.nornera.android.core.Environment;
import com.nornera.android.core.R;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.Request;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.exception.NorneRaUnhandledException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

@TargetApi( Build.VERSION_CODES.ICE_CREAM_SANDWICH )
public final class ImageViewDownloadManager
{
    private static final String TAG = Logger.makeTag( ImageViewDownloadManager.class );

    /*
     * Just create a unique and fixed ID.
     */

    private static final int urlTagId = R.id.ilm_private_id_url;

    /**
     * saveRecycledState sets this once per view; its presence stops the original drawable state
     * from being captured again.
     */
    private static final int recycledTagId = R.id.ilm_private_id_recycled;

    /**
     * Holds the ConstantState of the drawable the view showed before its first load through this
     * manager.
     */
    private static final int placeholderTagId = R.id.ilm_private_id_placeholder;

    /**
     * Holds the Request returned by RequestApi.requestBitmap, so the next load into this view can
     * cancel it.
     */
    private static final int requestTagId = R.id.ilm_private_id_request;

    /**
     * Holds the latest BitmapRequestListener, set for both cache hits and downloads, so
     * cancelPendingRequest can silence it.
     */
    private static final int requestListenerTagId = R.id.ilm_private_id_request_listener;

    /**
     * Holds the caller's listener. The notify helpers read it when their posted runnable runs, not
     * when the event happens.
     */
    private static final int userListenerTagId = R.id.ilm_private_id_user_listener;

    public static ImageRequest with( Context context )
    {
        return new ImageRequest( context );
    }

    public static void setMaxMemoryCacheSize( int max )
    {
        // The value is handed to MemoryCache unchanged.
        MemoryCache.setCachePercent( max );
    }

    public static void clearMemoryCache()
    {
        MemoryCache.clear();
    }

    /**
     * Does nothing and returns false when the view is already tagged with this URL. The tag is
     * cleared on delivery or failure, so repeating a finished or failed URL loads again. Errors are reported and yield
     * false.
     */
    static boolean startLoad( @NonNull final ImageRequest request )
    {
        boolean loading = false;

        try
        {

            final ImageView imageView = request.getImageView();
            final String imageUrl = request.getUrl();

            RequestListener<Void> listener = request.getListener();

            Object oldUrl = imageView.getTag( urlTagId );

            // A null URL makes this call throw, which ends in the catch below with false returned.
            if( !imageUrl.equals( oldUrl ) )
            {
                // measure(0, 0) uses unspecified measure specs, so the now-empty view gets an
                // unconstrained measurement.
                ThreadPool.executeInMain( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        imageView.setImageDrawable( null );
                        imageView.measure( 0, 0 );
                        if( request.isShowPlaceholderImage() )
                        {
                            setDrawableWithFade( imageView, request.getPlaceholderDrawable() );
                        }
                    }
                } );

                // Runs before the URL tag changes: the previous listener is marked cancelled, so a
                // late result from it cannot overwrite this load.
                cancelPendingRequest( imageView );

                // deliverBitmap shows a bitmap only while this tag equals its URL.
                setUrlTag( imageView, imageUrl );

                setUserListenerTag( imageView, listener );

                saveRecycledState( imageView );

                Bitmap cached = null;

                if( request.isMemoryCacheEnabled() )
                {
                    cached = MemoryCache.getInstance( request.getContext() ).get( imageUrl );
                }

                // A cached bitmap is used only if it is at least as large as the view's measured
                // size in both dimensions. For example, a cached 100x100 bitmap for a 200x200 view
                // triggers a download instead.
                if( cached != null && cached.getWidth() >= imageView.getMeasuredWidth() &&
                        cached.getHeight() >= imageView.getMeasuredHeight() )
                {
                    // The cache hit goes through a listener too, so it clears the URL tag,
                    // refreshes the cache and calls back exactly as a download does, while loading
                    // stays false.
                    BitmapRequestListener cachedListener = new BitmapRequestListener( request, imageUrl );
                    imageView.setTag( requestListenerTagId, cachedListener );
                    cachedListener.deliverBitmap( cached );
                }
                else
                {
                    BitmapRequestListener bitmapListener = new BitmapRequestListener( request, imageUrl );
                    imageView.setTag( requestListenerTagId, bitmapListener );
                    imageView.setTag( requestTagId, RequestApi.requestBitmap( request.getContext(), imageUrl, bitmapListener, imageUrl, request ) );
                    loading = true;
                }
            }
        }
        catch( Throwable e )
        {
            CriticalErrorManager.notifyError( TAG, e, Environment.CoreModulesManager.SDK, true );
        }

        return loading;
    }

    /*
     * Private methods
	 */

    private static void cancelPendingRequest( @NonNull final ImageView imageView )
    {
        try
        {
            // Request.cancel is posted to a background thread, so the caller does not wait on it.
            final Request previousAttempt = ( Request ) imageView.getTag( requestTagId );
            if( previousAttempt != null )
            {
                ThreadPool.executeInBackground( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        previousAttempt.cancel();
                    }
                } );
            }

            // Marking the old listener cancelled makes its deliverBitmap and onRequestFailed
            // ignore any result that still arrives.
            BitmapRequestListener prevListener = ( BitmapRequestListener ) imageView.getTag( requestListenerTagId );

            if( prevListener != null )
            {
                prevListener.cancel();
            }

        }
        catch( Throwable e )
        {
            // just ignore
        }
    }

    private static void setUserListenerTag( @NonNull ImageView imageView, @NonNull RequestListener<Void> listener )
    {
        imageView.setTag( userListenerTagId, listener );
    }

    private static void setUrlTag( @NonNull ImageView imageView, @NonNull String url )
    {
        imageView.setTag( urlTagId, url );
    }

    private static void saveRecycledState( @NonNull ImageView imageView )
    {
        try
        {
            // Only the first load into a view records its drawable. Later loads, which show
            // placeholders or downloaded images, leave the recorded state alone.
            boolean recycled = imageView.getTag( recycledTagId ) != null;

            if( !recycled )
            {
                imageView.setTag( recycledTagId, true );

                Drawable drawable = imageView.getDrawable();

                if( drawable != null )
                {
                    // The ConstantState is kept rather than the drawable itself; it can be null
                    // for drawables without shared state.
                    Drawable.ConstantState constantState = drawable.getConstantState();
                    imageView.setTag( placeholderTagId, constantState );
                }
            }

        }
        catch( Throwable e )
        {
            // just ignore
        }
    }

    private static void setDrawableWithFade( @NonNull final ImageView imageView, final Drawable drawableToShow )
    {
        // fadeIn with false simply sets alpha to 1, which undoes an earlier fadeOut. If setting
        // the drawable fails, the view is hidden instead.
        ThreadPool.executeInMain( new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    imageView.setImageDrawable( drawableToShow );
                    fadeIn( imageView, false );
                }
                catch( Throwable e )
                {
                    fadeOut( imageView, false );
                }
            }
        } );
    }

    private static void showErrorDrawable( @NonNull final ImageRequest request )
    {
        ThreadPool.executeInMain( new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    final ImageView imageView = request.getImageView();

                    // With error images off, the view is hidden by alpha 0 rather than cleared;
                    // the next successful delivery restores alpha 1.
                    if( request.isShowErrorImage() )
                    {
                        imageView.setImageDrawable( request.getErrorDrawable() );
                        fadeIn( imageView, false );
                    }
                    else
                    {
                        fadeOut( imageView, false );
                    }
                }
                catch( Throwable e )
                {
                    fadeOut( request.getImageView(), false );
                }

            }
        } );
    }

    /**
     * Every call in this class passes false, so both fades are immediate alpha changes. Animated
     * mode cancels any running animation and restarts from 0.
     */
    private static void fadeIn( @NonNull ImageView view, boolean animated )
    {

        if( animated )
        {
            ViewPropertyAnimator animator = view.animate();
            animator.cancel();
            view.setAlpha( 0.0f );
            animator.alpha( 1.0f ).start();
        }
        else
        {
            view.setAlpha( 1.0f );
        }
    }

    /**
     * Animated mode fades from the current alpha without resetting it first.
     */
    private static void fadeOut( ImageView view, boolean animated )
    {
        if( animated )
        {
            ViewPropertyAnimator animator = view.animate();
            animator.cancel();
            animator.alpha( 0.0f ).start();
        }
        else
        {
            view.setAlpha( 0.0f );
        }
    }

    private static void notifyRequestFailed( @NonNull final ImageView imageView, final NorneRaException error )
    {
        ThreadPool.executeInMain( new Runnable()
        {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public void run()
            {
                // If no listener is tagged on the view, no callback is made.
                RequestListener userListener = ( RequestListener ) imageView.getTag( userListenerTagId );
                if( userListener != null )
                {
                    userListener.onRequestFailed( error );
                }
            }
        } );
    }

    private static void notifyRequestFinished( @NonNull final ImageView imageView )
    {
        ThreadPool.executeInMain( new Runnable()
        {
            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public void run()
            {
                RequestListener userListener = ( RequestListener ) imageView.getTag( userListenerTagId );
                if( userListener != null )
                {
                    // The user listener is typed Void, so it always receives null.
                    userListener.onRequestFinished( null );
                }
            }
        } );
    }

    /**
     * One instance per load. It connects the cache or network result to the view, guarded by its
     * cancelled flag and by the view's URL tag.
     */
    private static class BitmapRequestListener implements RequestListener<Bitmap>

    {
        private final ImageRequest request;

        private final String url;

        /**
         * Checked on entry and again inside the main-thread runnable, so a load cancelled after
         * its bitmap was queued is still not shown.
         */
        private boolean cancelled;

        public void deliverBitmap( final Bitmap bitmap )
        {
            if( !cancelled )
            {
                try
                {
                    final ImageView imageView = request.getImageView();

                    // Delivers only while the view still wants this URL. A view re-targeted
                    // elsewhere has a different tag, and the bitmap is dropped without any
                    // callback.
                    if( imageView != null && imageView.getTag( urlTagId ) != null && imageView.getTag(
                            urlTagId ).equals( url ) )
                    {
                        // Clearing the tag lets a later startLoad with the same URL load again,
                        // and it turns a repeated delivery into a no-op.
                        imageView.setTag( urlTagId, null );

                        if( request.isMemoryCacheEnabled() )
                        {
                            // Stored before display is posted, so the cache keeps the bitmap even
                            // if display is later cancelled.
                            MemoryCache.getInstance( request.getContext() ).put( url, bitmap );
                        }

                        ThreadPool.executeInMain( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if( !cancelled )
                                {
                                    try
                                    {
                                        imageView.setImageBitmap( bitmap );
                                        fadeIn( imageView, false );
                                    }
                                    catch( Throwable e )
                                    {
                                        Log.w( TAG, "Cannot set bitmap. MainQueue.execute() has failed: " +
                                                NorneRaException.getFormattedMessage( e ) );
                                        // A display failure shows the error drawable, but
                                        // onRequestFinished still follows.
                                        showErrorDrawable( request );
                                    }
                                    notifyRequestFinished( imageView );
                                }
                            }
                        } );
                    }
                }
                catch( Throwable e )
                {
                    ImageView imageView = request.getImageView();

                    if( imageView != null )
                    {
                        // Reached when preparing delivery throws: the error drawable is shown,
                        // failure is reported to the user listener and to CriticalErrorManager.
                        showErrorDrawable( request );
                        notifyRequestFailed( imageView,
                                new NorneRaException( "Unhandled error in ImageView loading", e ) );

                        CriticalErrorManager.notifyError( TAG, e, Environment.CoreModulesManager.SDK, true );
                    }
                }
            }
        }

        @Override
        public void onRequestFinished( Bitmap response )
        {
            deliverBitmap( response );
        }

        @Override
        public void onRequestFailed( NorneRaException error )
        {
            if( !cancelled )
            {
                boolean unhandledError = error instanceof NorneRaUnhandledException;

                // Only NorneRaUnhandledException failures are also sent to CriticalErrorManager.
                if( unhandledError && request != null )
                {
                    CriticalErrorManager.notifyError( TAG, error, Environment.CoreModulesManager.SDK, true );
                }

                if( request != null )
                {
                    ImageView imageView = request.getImageView();
                    // Unlike delivery, the error drawable and callback below do not depend on the
                    // URL tag; a superseded load is stopped earlier by cancelled instead.
                    if( imageView != null && url.equals( imageView.getTag( urlTagId ) ) )
                    {
                        imageView.setTag( urlTagId, null );
                    }
                    showErrorDrawable( request );
                    notifyRequestFailed( request.getImageView(), error );
                }
            }
        }

        BitmapRequestListener( ImageRequest request, String url )
        {
            this.request = request;
            this.url = url;
            cancelled = false;
        }

        /**
         * Only sets the flag. The network request itself is cancelled separately through the
         * requestTagId tag.
         */
        public void cancel()
        {
            cancelled = true;
        }
    }

}
