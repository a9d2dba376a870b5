package com.nornera.android.location.private_;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.FactoryManager;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.LocationComponent;
import com.nornera.android.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Serves location fixes to two kinds of callback. Passive listeners get every fix. Pending
 * listeners get one GPS or network fix and are then dropped. State changes run inside worker
 * posts.
 */
public class LocationUpdater implements LocationListener, LocationComponent, Thread.UncaughtExceptionHandler
{

	@VisibleForTesting protected LocationRequest locator;
	public static final String TAG = Logger.makeTag(LocationUpdater.class);

	/**
	 * Time difference to consider a last known location as usable
	 */
	private static final long STALE_THRESHOLD = TimeUnit.SECONDS.toMillis(2);

	/**
	 * Maximum time difference to consider two fixes as equal while performing a last known location
	 */
	private static final long MAX_TIME_DELTA = TimeUnit.MINUTES.toMillis(2);

	/**
	 * Minimum update interval
	 */
	private static final long UPDATE_INTERVAL = TimeUnit.SECONDS.toMillis(30);

	private LocationManager locationManager;

	private Set<LocationCallback> passiveListeners;

	/**
	 * Set to identify callbacks waiting for a location update.
	 */
	private Set<LocationCallback> pendingListeners;

	/**
	 * True from sending the single-update requests until the next onLocationChanged, so callers
	 * who arrive while waiting share those requests instead of sending new ones.
	 */
	private boolean singleUpdateRequested;

	/**
	 * Taken from elapsedRealtime. Zero means no fix has arrived yet, which isLocationStale treats
	 * as stale.
	 */
	private long lastUpdateTime;

	@VisibleForTesting
	LocationUpdater(LocationRequest locator)
	{
		this.locator = locator;
		passiveListeners = new HashSet<>();
		pendingListeners = new HashSet<>();
	}

	@Override
	public void resume()
	{
		if (!passiveListeners.isEmpty() && hasFineLocationPermission() && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER))
		{
			locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
					UPDATE_INTERVAL, 100, this, locator.getWorker().getLooper());
		}
		renewSingleUpdates();
	}

	/**
	 * Sends the single-update requests again for callbacks still waiting, after the OS
	 * registration was dropped.
	 */
	private void renewSingleUpdates()
	{
		if (singleUpdateRequested)
		{
			singleUpdateRequested = false;
			List<LocationCallback> callbacks = new ArrayList<>(pendingListeners);
			pendingListeners.clear();
			if (!callbacks.isEmpty())
			{
				requestLocations(callbacks);
			}
		}
	}

	private TimedBatchQueue<LocationCallback> batcher;

	@Override
	public void start()
	{
		// A batch can fire after the component has stopped running, so onBatchReady checks
		// isRunning before touching the location manager.
		batcher = new TimedBatchQueue<LocationCallback>(locator.getWorker().getScheduler())
		{
			@Override
			public void onBatchReady(List<LocationCallback> callbacks)
			{
				if (locator.getComponentManager().isRunning(LocationUpdater.this))
				{
					requestLocations(callbacks);
				}
			}
		};

		locationManager = getLocationManager(locator.getContext());
	}

	@Override
	public void stop()
	{
		passiveListeners.clear();
		pendingListeners.clear();
		locationManager.removeUpdates(this);
		locationManager = null;
		this.batcher = null;
		locator.getComponentManager().unregister(this);
	}

	@Override
	public void pause()
	{
		// Only the OS registration is dropped here; both listener sets are kept.
		locationManager.removeUpdates(this);
	}

	@VisibleForTesting
	protected LocationManager getLocationManager(Context context)
	{
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void addPassiveListener(final LocationCallback callback)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				// Without fine permission or an enabled passive provider, the callback is dropped
				// without any notice.
				if (hasFineLocationPermission() && locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER))
				{

					// Only the first passive listener registers with the OS, and all of them share
					// that registration: at least 30 s and 100 m between updates.
					if (passiveListeners.isEmpty())
					{
						locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
								UPDATE_INTERVAL, 100, LocationUpdater.this, locator.getWorker().getLooper());
					}

					passiveListeners.add(callback);

				}
			}
		});
	}

	public void removeListener(final LocationCallback callback)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				// After stop() the component is unregistered and batcher and locationManager are
				// null, so nothing is touched then.
				if (locator.getComponentManager().isRegistered(LocationUpdater.this))
				{
					batcher.remove(callback);
					passiveListeners.remove(callback);

					try
					{
						// This listener object also receives the single updates, so updates are
						// removed only once the last passive listener leaves.
						if (passiveListeners.isEmpty())
						{
							locationManager.removeUpdates(LocationUpdater.this);
							renewSingleUpdates();
						}
					}
					catch (IllegalArgumentException e)
					{
						// Listener was not registered with the location manager
					}
				}
			}
		});
	}

	@VisibleForTesting
	protected void requestLocations(List<LocationCallback> callbacks)
	{
		boolean gpsAvailable = isGpsProviderAvailable();
		boolean networkAvailable = isNetworkProviderAvailable();

		// A new request is made only when the last fix is older than 2 s and a provider is usable.
		// Otherwise callers are answered at once from the cached fix.
		if ((isLocationStale()) && (gpsAvailable || networkAvailable))
		{
			// A set, so a callback queued twice is still answered once.
			pendingListeners.addAll(callbacks);

			if (!singleUpdateRequested)
			{
				// Both providers are asked. The first GPS or network fix answers the pending
				// callbacks, and the later one reaches passive listeners only.
				if (gpsAvailable)
				{
					locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, locator.getWorker().getLooper());
				}
				if (networkAvailable)
				{
					locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, locator.getWorker().getLooper());
				}
				singleUpdateRequested = true;
			}
		}
		else
		{
			//Use a cached location in this case.
			Location location = getLastKnownLocation();

			for (LocationCallback callback : callbacks)
			{
				// The cached location may be null when neither provider has a fix. False marks it
				// as not coming from a single-update request.
				callback.onLocationUpdate(location, false);
			}
		}
	}

	@VisibleForTesting
	protected boolean isNetworkProviderAvailable()
	{
		// Fine permission counts as coarse permission too.
		return hasCoarseLocationPermission() &&
				LocationConfigHandler.getScanConfig(locator.getContext()).isNetworkProviderEnabled() &&
				locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	@VisibleForTesting
	protected boolean isGpsProviderAvailable()
	{
		return hasFineLocationPermission() &&
				LocationConfigHandler.getScanConfig(locator.getContext()).isGpsProviderEnabled() &&
				locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@VisibleForTesting
	protected boolean hasFineLocationPermission()
	{
		return Validator.isPermissionEnabled(locator.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@VisibleForTesting
	protected boolean hasCoarseLocationPermission()
	{
		return hasFineLocationPermission() || Validator.isPermissionEnabled(locator.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public Location getLastKnownLocation()
	{
		return getBestLastKnownLocation();
	}

	public void requestLocation(final LocationCallback callback)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				requestLocations(Collections.singletonList(callback));
			}
		});
	}

	@Override
	public void onLocationChanged(final Location location)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				// Read before the reset, so callbacks learn whether this fix arrived while a
				// single-update request was outstanding.
				boolean oneShot = singleUpdateRequested;
				// Stamped even for a null location, which restarts the 2 s freshness window.
				lastUpdateTime = SystemClock.elapsedRealtime();
				singleUpdateRequested = false;

				if (location != null)
				{
					//Notify all passive listeners
					for (LocationCallback callback : passiveListeners)
					{
						// Listeners that are also pending are skipped here so they get this fix
						// only once, from the loop below.
						if (!pendingListeners.contains(callback))
						{
							callback.onLocationUpdate(location, oneShot);
						}
					}

					// Fixes from other providers (possible through the passive registration) leave
					// pending callbacks waiting.
					if (LocationManager.GPS_PROVIDER.equals(location.getProvider()) || LocationManager.NETWORK_PROVIDER.equals(location.getProvider()))
					{
						for (LocationCallback callback : pendingListeners)
						{
							callback.onLocationUpdate(location, oneShot);
						}

						//pendingListeners will get only one location update
						pendingListeners.clear();
					}
				}
			}
		});
	}

	@Override
	public void onProviderDisabled(String provider)
	{
		// ignore
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		// ignore
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		// ignore
	}

	/**
     * Get the best "last known" location from the GPS and Network providers.
	 *
	 * <p>If both fixes are available, the more accurate one is used, unless the time difference between
	 * the two is greater than {@link LocationUpdater#MAX_TIME_DELTA}, in which case the most recent fix is used.</p>
	 */
	private Location getBestLastKnownLocation()
	{
		Location currentBestLocation = null;

		Location gpsLocation = null;
		Location networkLocation = null;

		if (hasFineLocationPermission())
		{
			// A NullPointerException from the platform call is logged and treated as having no
			// cached fix.
			try
			{
				gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			catch (NullPointerException npe)
			{
				Log.w(TAG, "Location Manager getLastKnownLocation has thrown a null pointer exception");
			}
		}

		if (hasCoarseLocationPermission())
		{
			try
			{
				networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			catch (NullPointerException npe)
			{
				Log.w(TAG, "Location Manager getLastKnownLocation has thrown a null pointer exception");
			}
		}

		if (gpsLocation == null || networkLocation == null)
		{
			//At most one of the fixes is available.
			currentBestLocation = (gpsLocation == null) ? networkLocation : gpsLocation;
		}
		else
		{
			//If the fixes are far apart in time, prefer the most recent one; otherwise prefer the more accurate one.

			long timeDelta = gpsLocation.getTime() - networkLocation.getTime();
			// Example: GPS fix 180000 ms older than the network fix is beyond 120000, so the
			// network fix wins. Within 2 min, the smaller accuracy radius wins, and a tie goes to
			// network.
			if (Math.abs(timeDelta) > MAX_TIME_DELTA)
			{
				currentBestLocation = (timeDelta > 0) ?
						gpsLocation : networkLocation;
			}
			else
			{
				final boolean isGpsMoreAccurate = gpsLocation.getAccuracy() < networkLocation.getAccuracy();
				currentBestLocation = (isGpsMoreAccurate) ?
						gpsLocation : networkLocation;
			}
		}

		return currentBestLocation;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable th)
	{
		locator.handleUncaughtException(thread, th, this);
	}

	/**
     * Check if the last update performed might be considered stale
     */
	private boolean isLocationStale()
	{
		// Example: a last update 5000 ms ago is stale (over 2000). A lastUpdateTime of 0 is always
		// stale.
		return lastUpdateTime <= 0 || (SystemClock.elapsedRealtime() - lastUpdateTime) > STALE_THRESHOLD;
	}

	public static LocationUpdater create(LocationRequest locator)
	{
		// A factory registered for this class takes over construction. Otherwise the plain
		// constructor is used.
		LocationFactory factory = (LocationFactory) FactoryManager.getFactory(LocationUpdater.class);
		return (factory == null ? new LocationUpdater(locator) : (LocationUpdater) factory.create(locator));
	}
}
