package com.nornera.android.location;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.nornera.android.core.communication.Request;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.communication.listeners.ImageRequestListener;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.permissions.PermissionsListener;
import com.nornera.android.core.permissions.PermissionsManager;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.location.core.communication.listeners.RetailMapImageRequestListener;
import com.nornera.android.location.core.communication.listeners.RetailMapsRequestListener;
import com.nornera.android.location.core.communication.listeners.RetailsRequestListener;
import com.nornera.android.location.core.communication.listeners.StoresRequestListener;
import com.nornera.android.location.exception.LocationExceptionMapping;
import com.nornera.android.location.listeners.LocationListener;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;
import com.nornera.android.location.private_.CoarseLocationHandler;
import com.nornera.android.location.private_.FineLocationHandler;
import com.nornera.android.location.private_.LocationInitializer;
import com.nornera.android.location.private_.LocationInstances;
import com.nornera.android.location.private_.LocationRequests;
import com.nornera.android.location.private_.LocationSdk;
import com.nornera.android.location.private_.LocationType;
import com.nornera.android.location.private_.LocationUpdatesManager;

import java.util.List;
import java.util.Locale;

/**
 * The main class to manage the NorneRa Location SDK.
 * It exposes the functionalities of the Location SDK, such as location tracking configuration and location
 * of the user, information about Retails and their Maps, and requests for their image files.
 *
 */
public final class InLoco
{

    /**
     * Private constructor to prevent instantiation of this class.
     */
    private InLoco()
    {
    }

    /**
     * This method initialize the InLoco Core SDK using the {@link InLocoOptions}.
     *
     * @param context        Android application context, usually acquired by extending the
     *                       {@link android.app.Application} class.
     * @param locationOptions InLocoOptions default options.
     */
    public static void init(@NonNull Context context, InLocoOptions locationOptions)
    {
        // The application context is taken from whatever context is passed in, so an Activity is
        // not kept by initialization.
        InLocoOptions.setInstance(context, locationOptions);
        LocationInitializer.initializeWithOptions(context.getApplicationContext(), locationOptions, LocationSdk.Modules.CORE_SDK);
    }

    /**
     * This method enable or disable location tracking.
     *
     * @param context application context.
     * @param enabled boolean setting for enabling and disabling location tracking.
     */
    public static void setLocationTrackingEnabled(Context context, boolean enabled)
    {
        // The flag is stored before tracking is started or stopped, so every later check of
        // isLocationTrackingEnabled already sees the new value.
        InLocoOptions.getInstance(context).setLocationTrackingEnabled(enabled);

        if (enabled)
        {
            // Starting tracking needs the client authentication id held for this context.
            LocationTrackingController.INSTANCE.start(context, LocationInstances.getClientAuthenticationId(context));
        }
        else
        {
            LocationTrackingController.INSTANCE.stop(context);
        }
    }

    /**
     * Check if location tracking is enabled.
     *
     * @param context application context.
     */
    public static boolean isLocationTrackingEnabled(Context context)
    {
        return InLocoOptions.getInstance(context).isLocationTrackingEnabled();
    }


    /**
     * This method request a list of retails registered in the signed account
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param listener Retails request listener.
     */
    public static void requestRetails(Context context, final RetailsRequestListener listener)
    {
        // The raw result is an untyped Object cast to List<Retail>. A result of another type
        // throws ClassCastException on the request's callback thread, before anything is posted to
        // main.
        LocationRequests.requestRetails(context, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object object)
            {
                // The cast is unchecked; element types are not verified here.
                deliverRetails((List<Retail>) object);
            }

            public void deliverRetails(final List<Retail> stores)
            {
                // The listener is always invoked on the main thread, whichever thread completed
                // the request.
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFinished(stores);
                    }
                });
            }

            @Override
            public void onRequestFailed(final NorneRaException imException)
            {
                // Internal exceptions are mapped to the location SDK's error type before being
                // handed to the caller, on the main thread.
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFailed(LocationExceptionMapping.parseException(imException));
                    }
                });
            }
        });
    }

    /**
     * This method request the image of a Retail
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param retailId retail id
     * @param listener image request listener
     * @return the request object
     */
    public static Request requestRetailImage(Context context, String retailId, final ImageRequestListener listener)
    {
        // The returned Request is the handle of the underlying call. Results still reach the
        // listener only through posts to the main thread.
        return LocationRequests.requestRetailImage(context, retailId, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object object)
            {
                // The result must be a Bitmap; the cast fails otherwise.
                deliverImage((Bitmap) object);
            }

            public void deliverImage(final Bitmap bitmap)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFinished(bitmap);
                    }
                });
            }

            @Override
            public void onRequestFailed(final NorneRaException imException)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFailed(LocationExceptionMapping.parseException(imException));
                    }
                });
            }
        });
    }

    /**
     * This method request the image thumbnail of a Retail
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param retailId retail id
     * @param listener image request listener
     * @return the request object
     */
    public static Request requestRetailImageThumbnail(Context context, String retailId, final ImageRequestListener listener)
    {
        // Same delivery rules as requestRetailImage: a Bitmap result, and both callbacks posted to
        // the main thread.
        return LocationRequests.requestRetailImageThumbnail(context, retailId, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object object)
            {
                deliverImage((Bitmap) object);
            }

            public void deliverImage(final Bitmap bitmap)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFinished(bitmap);
                    }
                });
            }

            @Override
            public void onRequestFailed(final NorneRaException imException)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFailed(LocationExceptionMapping.parseException(imException));
                    }
                });
            }
        });
    }

    /**
     * This method request a list of maps of a specified Retail
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param retailId retail id
     * @param listener request listener
     * @return the request object
     * @throws NorneRaAPIException
     */
    public static Request requestMaps(Context context, String retailId, final RetailMapsRequestListener listener)
            throws NorneRaAPIException
    {
        // Same delivery pattern as the other requests: the list is cast unchecked and passed on
        // from the main thread.
        return LocationRequests.requestMaps(context, retailId, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object object)
            {
                deliverMaps((List<RetailMap>) object);
            }

            public void deliverMaps(final List<RetailMap> maps)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFinished(maps);
                    }
                });
            }

            @Override
            public void onRequestFailed(final NorneRaException imException)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFailed(LocationExceptionMapping.parseException(imException));
                    }
                });
            }
        });
    }

    /**
     * Request a Retail map image, using the cache
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param retailId retail id
     * @param mapId    map id
     * @param listener request listener
     * @return the request object
     */
    public static Request requestMapImage(Context context, String retailId, String mapId, final RetailMapImageRequestListener listener)
    {
        // Defaults to using the cache.
        return requestMapImage(context, retailId, mapId, true, listener);
    }

    /**
     * Request a Retail map image
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param retailId retail id
     * @param mapId    map id
     * @param useCache boolean to checks if the cache mechanism should be used
     * @param listener request listener
     * @return the request object
     */
    public static Request requestMapImage(Context context, String retailId, String mapId, final boolean useCache, final RetailMapImageRequestListener listener)
    {
        // useCache is forwarded unchanged. Both success and failure reach the listener on the main
        // thread.
        return LocationRequests.requestMapImage(context, retailId, mapId, useCache, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object object)
            {
                // The result must be a RetailMapImage; the cast fails otherwise.
                deliverMapImage((RetailMapImage) object);
            }

            public void deliverMapImage(final RetailMapImage map)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFinished(map);
                    }
                });
            }

            @Override
            public void onRequestFailed(final NorneRaException imException)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFailed(LocationExceptionMapping.parseException(imException));
                    }
                });
            }
        });
    }

    /**
     * This method request the Stores available for a given Retail.
     *
     * @param context  Android application context, usually acquired by extending the
     *                 {@link android.app.Application} class.
     * @param retailId retail id
     * @param locale   language of the request
     * @param listener stores request listener
     * @return the request object
     */
    public static Request requestStores(Context context, String retailId, Locale locale, final StoresRequestListener listener)
    {
        // The locale selects the language of the returned stores. Delivery is posted to the main
        // thread like the other requests.
        return LocationRequests.requestStores(context, retailId, locale, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object object)
            {
                deliverStores((List<Store>) object);
            }

            public void deliverStores(final List<Store> stores)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFinished(stores);
                    }
                });
            }

            @Override
            public void onRequestFailed(final NorneRaException imException)
            {
                ThreadPool.executeInMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        listener.onRequestFailed(LocationExceptionMapping.parseException(imException));
                    }
                });
            }
        });
    }

    /**
     * This method enables you to request recurring locations of the user along with its
     * maps indoor location. Requires location tracking to be enabled; otherwise the listener
     * receives {@link LocationError#UNAVAILABLE}.
     *
     * @param context  Application context.
     * @param listener listener to handle the location updates.
     */
    public static void requestMapsLocationUpdates(Context context, LocationListener listener)
    {
        // Every location request is gated on the stored tracking flag. When the flag is off, the
        // listener is told UNAVAILABLE immediately, on the calling thread, and not on main.
        if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
        {
            // Map (indoor) updates use FineLocationHandler.
            LocationUpdatesManager.requestLocationUpdates(context, listener, new FineLocationHandler());
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
            // This error is delivered synchronously, unlike request results, which are posted to
            // the main thread.
            listener.onLocationError(LocationError.UNAVAILABLE);
        }
    }

    /**
     * This method enables you to remove already requested recurring locations of the user from
     * the {@link InLoco#requestMapsLocationUpdates(Context, LocationListener)} method. If
     * the {@link LocationListener} passed to this method is the same (with same reference) that was used to request
     * the updates meanwhile, the recurrent requests will be stopped.
     *
     * @param context  Application context.
     * @param listener same listener object previously used to request updates.
     */
    public static void removeMapsLocationUpdates(Context context, LocationListener listener)
    {
        // Removal is also gated on the flag. Disabling tracking therefore makes this call report
        // UNAVAILABLE instead of removing the listener.
        if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
        {
            // The listener is matched by reference, so it must be the same object that was
            // registered.
            LocationUpdatesManager.removeLocationUpdates(context, listener);
        }
        else
        {
            DevLogger.i("No Location updates registered, as Background Location Tracking is disabled");
            listener.onLocationError(LocationError.UNAVAILABLE);
        }
    }

    /**
     * This method enables you to request recurring locations of the user, with fine accuracy.
     * Requires location tracking to be enabled; otherwise the listener receives
     * {@link LocationError#UNAVAILABLE}.
     *
     * @param context  Application context.
     * @param listener listener to handle the location updates.
     */
    public static void requestLocationUpdates(Context context, LocationListener listener)
    {
        if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
        {
            // A CoarseLocationHandler is reused, but it reports FINE accuracy, so these updates
            // request fine location without indoor maps.
            LocationUpdatesManager.requestLocationUpdates(context, listener, new CoarseLocationHandler()
            {
                @Override
                public LocationType getAccuracy()
                {
                    return LocationType.FINE;
                }
            });
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
            listener.onLocationError(LocationError.UNAVAILABLE);
        }
    }

    /**
     * This method enables you to remove already requested recurring locations of the user from
     * the {@link InLoco#requestLocationUpdates(Context, LocationListener)} method. If
     * the {@link LocationListener} passed to this method is the same (with same reference) that was used to request
     * the updates meanwhile, the recurrent requests will be stopped.
     *
     * @param context  Application context.
     * @param listener same listener object previously used to request updates.
     */
    public static void removeLocationUpdates(Context context, LocationListener listener)
    {
        if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
        {
            // This removes by listener reference, just like removeMapsLocationUpdates.
            LocationUpdatesManager.removeLocationUpdates(context, listener);
        }
        else
        {
            DevLogger.i("No Location updates registered, as Background Location Tracking is disabled");
            listener.onLocationError(LocationError.UNAVAILABLE);
        }
    }

    /**
     * This method allows you to manually request a single location along with its maps indoor location.
     *
     * @param context  Application context.
     * @param listener listener to handle the location result.
     */
    public static void requestMapsLocation(Context context, LocationListener listener)
    {
        if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
        {
            // This is a single fix using FineLocationHandler, the same handler as the recurring
            // map updates.
            LocationUpdatesManager.requestLocation(context, listener, new FineLocationHandler());
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
            listener.onLocationError(LocationError.UNAVAILABLE);
        }
    }

    /**
     * This method allows you to manually request a single location.
     *
     * @param context  Application context.
     * @param listener listener to handle the location result.
     */
    public static void requestLocation(Context context, LocationListener listener)
    {
        if (InLocoOptions.getInstance(context).isLocationTrackingEnabled())
        {
            // This is a single fix with a plain CoarseLocationHandler, so it uses its default
            // accuracy and not the FINE override used by requestLocationUpdates.
            LocationUpdatesManager.requestLocation(context, listener, new CoarseLocationHandler());
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
            listener.onLocationError(LocationError.UNAVAILABLE);
        }
    }

    /**
     * This method will request the location permission, if location tracking is enabled.
     *
     * @param activity         Activity from where the permission request will be started.
     * @param openAppSettingOnDenied whether to ask again when the permission was denied.
     */
    public static void requestLocationPermission(Activity activity, boolean openAppSettingOnDenied)
    {
        // When tracking is disabled, no permission dialog is shown, and the caller gets no
        // callback, only a log line.
        if (InLocoOptions.getInstance(activity).isLocationTrackingEnabled())
        {
            LocationUpdatesManager.requestLocationPermission(activity, openAppSettingOnDenied);
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
        }
    }

    /**
     * This method will request the location permission, if location tracking is enabled.
     *
     * @param activity         Activity from where the permission request will be started.
     * @param openAppSettingOnDenied whether to ask again when the permission was denied.
     */
    public static void requestCoarseLocationPermission(Activity activity, boolean openAppSettingOnDenied)
    {
        if (InLocoOptions.getInstance(activity).isLocationTrackingEnabled())
        {
            // This makes the same call as requestLocationPermission; no coarse-only request is
            // made here.
            LocationUpdatesManager.requestLocationPermission(activity, openAppSettingOnDenied);
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
        }
    }

    /**
     * This method will request the given permissions, if location tracking is enabled.
     *
     * @param activity         Activity from where the permissions request will be started.
     * @param permissions      permissions to be asked.
     * @param openAppSettingOnDenied whether to ask again when the permission was denied.
     * @param listener         Listener for handling the permission request.
     */
    public static void requestPermissions(Activity activity, String[] permissions, boolean openAppSettingOnDenied, PermissionsListener listener)
    {
        // When tracking is off, the listener is never called, so callers waiting on it get no
        // answer.
        if (InLocoOptions.getInstance(activity).isLocationTrackingEnabled())
        {
            // The arbitrary permissions are passed straight to the shared PermissionsManager.
            PermissionsManager.getInstance().requestPermissions(activity, permissions, openAppSettingOnDenied, listener);
        }
        else
        {
            DevLogger.i("You have to activate Background Location Tracking in order to request location updates");
        }
    }


}
