/*
 * Answers questions about the display (pixel and dp size, orientation, density) and whether the
 * screen is on, and passes screen on/off changes to listeners. A lazily built singleton keeps the
 * application context, a cached density and the receiver state, and the static methods delegate to
 * it. The first listener added registers a receiver for user-present and screen-off broadcasts.
 * Each broadcast sets userPresent, which then takes precedence over PowerManager in isScreenOn,
 * and notifies listeners. Removing the last listener unregisters the receiver and clears
 * userPresent. Only getInstance and reset are synchronized.
 */
package com.nornera.android.core.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.models.Size;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScreenHelper
{

    public interface ScreenStateListener
    {

        void onScreenStateChanged( boolean screenOn );
    }

    private static final String TAG = Logger.makeTag( ScreenHelper.class );

    /**
     * Holds the application context, so the singleton does not keep an Activity passed to
     * getInstance.
     */
    private Context appContext;

    /**
     * Null until the first getDensity call, then cached until reset.
     */
    private Float density;

    private static ScreenHelper instance;

    @VisibleForTesting
    BroadcastReceiver screenStateReceiver;
    @VisibleForTesting
    protected CopyOnWriteArraySet<ScreenStateListener> mListeners;
    /**
     * Null means no broadcast has been seen since registration, so isScreenOn asks PowerManager;
     * it is true after USER_PRESENT and false after SCREEN_OFF.
     */
    @VisibleForTesting
    Boolean userPresent;
    /**
     * Makes registerReceiver and unregisterReceiver each run at most once per registration,
     * including from reset.
     */
    @VisibleForTesting
    AtomicBoolean receiverRegistered;

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public synchronized static ScreenHelper getInstance( Context context )
    {
        if( instance == null )
        {
            instance = new ScreenHelper( context );
        }
        return instance;
    }

    @VisibleForTesting
    protected ScreenHelper( Context context )
    {
        appContext = context.getApplicationContext();
        userPresent = null;
        density = null;
        receiverRegistered = new AtomicBoolean( false );
    }

    /**
     * Takes the real pixel size, divides it by the resources' density and rounds: 1080 px at
     * density 2.625 gives 411.43, so 411 dp.
     */
    public static Size getScreenSizeInDp( Context context )
    {
        DisplayMetrics displayMetrics = getDisplayMetrics( context );
        Size screenSize = getScreenSizeInPx( context );
        int widthInDp = Math.round( screenSize.getWidth() / displayMetrics.density );
        int heightInDp = Math.round( screenSize.getHeight() / displayMetrics.density );

        return new Size( widthInDp, heightInDp );
    }

    @SuppressLint( "NewApi" )
    public static Size getScreenSizeInPx( Context context )
    {

        int widthPx = 0;
        int heightPx = 0;

        // From API 17, getRealMetrics gives the full display, including areas taken by system
        // bars.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 )
        {
            WindowManager windowManager = ( WindowManager ) context.getSystemService( Context.WINDOW_SERVICE );
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics( displayMetrics );
            widthPx = displayMetrics.widthPixels;
            heightPx = displayMetrics.heightPixels;
        }
        else
        {
            try
            {
                WindowManager windowManager = ( WindowManager ) context.getSystemService( Context.WINDOW_SERVICE );
                Display display = windowManager.getDefaultDisplay();
                // Before API 17 the raw size is read through methods looked up by reflection; any
                // failure leaves the size at 0 by 0.
                Method getRawHeight = Display.class.getMethod( "getRawHeight" );
                Method getRawWidth = Display.class.getMethod( "getRawWidth" );
                heightPx = ( Integer ) getRawHeight.invoke( display );
                widthPx = ( Integer ) getRawWidth.invoke( display );
            }
            catch( Exception e )
            {
            }
        }

        return new Size( widthPx, heightPx );
    }

    public static int getScreenOrientation( Context context )
    {
        // Returns a Configuration orientation constant such as ORIENTATION_PORTRAIT.
        return context.getResources().getConfiguration().orientation;
    }

    public static float getDensity( Context context )
    {
        ScreenHelper screenHelper = getInstance( context );
        // The density comes from the singleton's application context, not from the context passed
        // here.
        float density = screenHelper.loadDensity();

        return density;
    }

    private float loadDensity()
    {
        // Read once; later changes to the display metrics are not seen until reset clears the
        // cache.
        if( density == null )
        {
            DisplayMetrics displayMetrics = getDisplayMetrics( appContext );
            density = displayMetrics.density;
        }

        return density;
    }

    /**
     * Gets the screen state of the device.
     *
     * @param context
     * @return boolean
     */
    @SuppressLint( "NewApi" )
    public static boolean isScreenOn( Context context )
    {
        return getInstance( context ).checkScreenOn();
    }

    /**
     * Checker of the screen state.
     *
     * @return boolean
     */
    private boolean checkScreenOn()
    {
        boolean screenOn;
        // Once a broadcast has arrived, the last broadcast wins over PowerManager.
        if( userPresent != null )
        {
            screenOn = userPresent;
        }
        else
        {
            PowerManager powerManager = ( PowerManager ) appContext.getSystemService( Context.POWER_SERVICE );
            // isInteractive exists from API 20 (KITKAT_WATCH); older releases use isScreenOn.
            if( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH )
            {
                screenOn = powerManager.isScreenOn();
            }
            else
            { // in newer APIs screenOn was deprecated in favor of Interactive
                screenOn = powerManager.isInteractive();
            }
        }
        return screenOn;
    }

    private static DisplayMetrics getDisplayMetrics( Context context )
    {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Adds a {@link ScreenStateListener} to the broadcast receiver that listens to the {@link Intent} USER_PRESENT, so it can notify when the
     * screen has changed.
     *
     * @param context
     *         - context to attach screen state broadcast receiver to
     * @param listener
     *         - the ScreenStateListener to be added.
     * @return true if adding the {@link ScreenStateListener} was successful. False otherwise
     */
    public static boolean addScreenStateListener( Context context, ScreenStateListener listener )
    {
        return getInstance( context ).addListener( listener );
    }

    private boolean addListener( ScreenStateListener listener )
    {
        boolean added;
        boolean registered;
        // The receiver is registered only when no listener set exists, that is, for the first
        // listener or after the last one was removed.
        if( mListeners == null )
        {
            registered = registerBroadcastReceiver();
        }
        else
        {
            registered = true;
        }

        added = false;
        // The set is created only after registration succeeds, so a failed registration returns
        // false and leaves no set behind; adding a listener already in the set also returns false.
        if( registered )
        {
            if( mListeners == null )
            {
                mListeners = new CopyOnWriteArraySet<ScreenStateListener>();
            }
            added = mListeners.add( listener );
        }

        return added;
    }

    /**
     * Registers the receiver if it wasn't already.
     *
     * @return true if registering the receiver is successful. False otherwise.
     */
    @VisibleForTesting
    protected boolean registerBroadcastReceiver()
    {
        try
        {

            // An existing receiver is reused, and the method still returns true.
            if( screenStateReceiver == null )
            {
                screenStateReceiver = new BroadcastReceiver()
                {

                    @Override
                    public void onReceive( Context context, Intent intent )
                    {
                        if( intent == null )
                        {
                            return;
                        }

                        // The filter only lets USER_PRESENT and SCREEN_OFF through, so anything
                        // that is not USER_PRESENT means off. USER_PRESENT is sent when the
                        // keyguard is gone, so a screen that is lit but locked still reads off.
                        boolean screenOn = Intent.ACTION_USER_PRESENT.equals( intent.getAction() );

                        // Only a change notifies: two SCREEN_OFF broadcasts in a row give one
                        // callback.
                        if( userPresent == null || userPresent != screenOn )
                        {
                            userPresent = screenOn;
                            notifyScreenStateChanged( screenOn );
                        }
                    }
                };

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction( Intent.ACTION_USER_PRESENT );
                intentFilter.addAction( Intent.ACTION_SCREEN_OFF );

                // Guards against registering the same receiver twice.
                if( receiverRegistered.compareAndSet( false, true ) )
                {
                    appContext.registerReceiver( screenStateReceiver, intentFilter );
                }
            }

            return true;
        }
        catch( Exception e )
        {
            // Clears the flag so that a later call may try to register again.
            receiverRegistered.set( false );
            return false;
        }
    }

    private void notifyScreenStateChanged( boolean screenOn )
    {
        if( mListeners != null )
        {
            // CopyOnWriteArraySet iterates over a snapshot, so a listener may remove itself inside
            // its callback.
            for( ScreenStateListener listener : mListeners )
            {
                listener.onScreenStateChanged( screenOn );
            }
        }
    }

    /**
     * Removes a {@link ScreenStateListener} to the broadcast receiver.
     *
     * @param context
     *         - context to remove screen state broadcast receiver from
     * @param listener
     *         - the ScreenStateListener to be removed
     * @return true if removing the {@link ScreenStateListener} was successful. False otherwise
     */
    public static boolean removeScreenStateListener( Context context, ScreenStateListener listener )
    {
        return getInstance( context ).removeListener( listener );
    }

    private boolean removeListener( ScreenStateListener listener )
    {
        // No listener set exists, so there is nothing to remove.
        if( mListeners == null )
        {
            return false;
        }

        boolean removed = mListeners.remove( listener );

        // When the last listener goes, the set is dropped, and the result becomes that of
        // unregistering rather than of the removal.
        if( mListeners.isEmpty() )
        {
            mListeners = null;
            return unregisterBroadcastReceiver();
        }

        return removed;
    }

    /**
     * Unregisters the current receiver.
     *
     * @return true if unregistering was successful. False otherwise.
     */
    private boolean unregisterBroadcastReceiver()
    {
        try
        {
            if( receiverRegistered.compareAndSet( true, false ) )
            {
                appContext.unregisterReceiver( screenStateReceiver );
            }

            // Dropping the receiver and userPresent makes isScreenOn fall back to PowerManager and
            // lets the next add build a fresh receiver.
            screenStateReceiver = null;
            userPresent = null;

            return true;
        }
        catch( Exception e )
        {
            return false;
        }
    }

    /**
     * Clears all the references to the current fields and set them to null.
     */
    @VisibleForTesting
    public synchronized static void reset()
    {

        // Unregisters the receiver if it is registered, clears the cached state, and drops the
        // singleton so the next getInstance builds a new one.
        if( instance != null )
        {
            if( instance.receiverRegistered.compareAndSet( true, false ) )
            {
                instance.appContext.unregisterReceiver( instance.screenStateReceiver );
            }

            instance.density = null;
            instance.userPresent = null;
            instance.mListeners = null;
            instance.screenStateReceiver = null;
            instance = null;
        }
    }
}
