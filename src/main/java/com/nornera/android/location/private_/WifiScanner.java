package com.nornera.android.location.private_;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Pair;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.log.Logger;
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
 * Receives Wi-Fi broadcasts and serves scan results. Pending callbacks get exactly one answer.
 * Registered callbacks get every readable scan. State changes run inside worker posts.
 */
public class WifiScanner extends BroadcastReceiver implements LocationComponent, Thread.UncaughtExceptionHandler
{

	public WifiManager wifiManager;

	@VisibleForTesting
	protected LocationRequest locator;

	public static final String TAG = Logger.makeTag(WifiScanner.class);

	// Maximum age of the cached scan results accepted on start
	private static long CACHE_MAX_AGE = TimeUnit.MINUTES.toMillis(60);

	//Minimum interval between scan requests
	private static long MIN_SCAN_INTERVAL = TimeUnit.SECONDS.toMillis(2);

	private Set<ScanListener> pendingCallbacks;

	private Set<ScanListener> registeredCallbacks;

	@AccessedByTests private Pair<List<WifiScanEntry>, Long> lastScanResult;

	/**
	 * True from an accepted startScan until the next broadcast arrives.
	 */
	private boolean scanInProgress;

	private TimedBatchQueue<ScanListener> batcher;

	/**
	 * Wall-clock time of the last startScan attempt. A scan still running after 2 s is retried.
	 */
	private long lastScanTime;

	private boolean receiverRegistered;

	public WifiScanner(LocationRequest locator)
	{
		this.locator = locator;
		pendingCallbacks = new HashSet<>();
		registeredCallbacks = new HashSet<>();
		scanInProgress = false;
	}

	@Override
	public void resume()
	{
		if (wifiManager != null && !receiverRegistered)
		{
			registerScanReceiver();
			receiverRegistered = true;
		}
	}

	@Override
	public void start()
	{
		this.batcher = new TimedBatchQueue<ScanListener>(locator.getWorker().getScheduler())
		{
			@Override
			public void onBatchReady(List<ScanListener> callbacks)
			{
				performScan(callbacks);
			}
		};

		// Without ACCESS_WIFI_STATE there is no manager and no receiver, and with a null
		// wifiManager isWifiScanAvailable is always false.
		if (ManifestValidator.hasWifiStatePermission(locator.getContext()))
		{
			wifiManager = getWifiManager();
			registerScanReceiver();
			receiverRegistered = true;

			if (isWifiScanAvailable())
			{
				List<WifiScanEntry> scanResult = getCurrentScanResults();
				Long lastScanTime = getLatestScanTime(scanResult);
				// The cache is seeded only when the newest AP timestamp is less than 60 min old.
				if (lastScanTime != null && CACHE_MAX_AGE > (System.currentTimeMillis() - lastScanTime))
				{
					this.lastScanResult = new Pair<>(scanResult, lastScanTime);
				}
			}
		}
	}

	@Override
	public void stop()
	{
		this.registeredCallbacks.clear();
		this.pendingCallbacks.clear();

		if (receiverRegistered)
		{
			unregisterScanReceiver();
		}
		wifiManager = null;
		this.batcher = null;
		locator.getComponentManager().unregister(this);
	}

	@Override
	public void pause()
	{
		// Clears receiverRegistered, so stop() does not unregister a second time.
		if (receiverRegistered)
		{
			unregisterScanReceiver();
		}
	}

	@VisibleForTesting
	protected WifiManager getWifiManager()
	{
		return ((WifiManager) locator.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
	}

	public void addListener(final ScanListener listener)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				registeredCallbacks.add(listener);
			}
		});
	}

	public void removeListener(final ScanListener callback)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				if (registeredCallbacks.contains(callback))
				{
					registeredCallbacks.remove(callback);
				}

				if (batcher != null)
				{
					batcher.remove(callback);
				}
			}
		});
	}

	public void scheduleCallback(final ScanListener callback, final long delayMs)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				if (batcher != null)
				{
					batcher.schedule(delayMs, callback);
				}
			}
		});
	}

	@Override
	public void onReceive(Context context, final Intent intent)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				// Any broadcast ends the scan in progress.
				scanInProgress = false;

				// Wi-Fi state broadcasts deliver only on DISABLED, so waiters get an answer
				// instead of waiting. Scan-result broadcasts carry no state extra and always
				// deliver.
				if (intent.hasExtra(WifiManager.EXTRA_WIFI_STATE))
				{
					int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
					if (wifiState == WifiManager.WIFI_STATE_DISABLED)
					{
						deliverScanResults();
					}
				}
				else
				{
					deliverScanResults();
				}
			}
		});
	}

	public void requestWifiScan(final ScanListener listener)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				if (isScanPermitted())
				{
					requestScan(listener);
				}
				else
				{
					// When scanning is not permitted, the listener is answered at once with
					// whatever results can be read now, possibly null.
					pendingCallbacks.add(listener);
					deliverScanResults();
				}
			}
		});
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable th)
	{
		locator.handleUncaughtException(thread, th, this);
	}

	public Pair<List<WifiScanEntry>, Long> getLastScanResult()
	{
		return lastScanResult;
	}

	public boolean isWifiScanAvailable()
	{
		// On API 23+ a location permission is required. Wi-Fi must then be on, or on API 18+
		// scanning must be always available.
		return (Validator.isBelowAndroid23() ||
				Validator.isPermissionEnabled(locator.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ||
				Validator.isPermissionEnabled(locator.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) &&
				wifiManager != null &&
				(wifiManager.isWifiEnabled() || (Validator.isAboveOrEqualsToAndroid18() && wifiManager.isScanAlwaysAvailable()));
	}

	private boolean isScanPermitted()
	{
		return (isWifiScanAvailable() && ManifestValidator.hasChangeWifiStatePermission(locator.getContext()));
	}

	@Nullable
	@VisibleForTesting
	protected List<WifiScanEntry> getCurrentScanResults()
	{
		if (isWifiScanAvailable() && ManifestValidator.hasWifiStatePermission(locator.getContext()))
		{
			WifiInfo connectedNetworkInfo = wifiManager.getConnectionInfo();
			List<android.net.wifi.ScanResult> scanResults = wifiManager.getScanResults();

			if (scanResults != null)
			{
				return toWifiAccessPoints(scanResults, connectedNetworkInfo);
			}
		}
		return null;
	}

	@VisibleForTesting
	protected static List<WifiScanEntry> toWifiAccessPoints(List<android.net.wifi.ScanResult> scanResults, WifiInfo info)
	{
		List<WifiScanEntry> wifiAccessPoints = new ArrayList<>();
		WifiScanEntry accessPoint;
		for (android.net.wifi.ScanResult scanResult : scanResults)
		{
			accessPoint = new WifiScanEntry(scanResult);
			// Flags the entry whose BSSID matches the connected network.
			if (info != null && info.getBSSID() != null && info.getBSSID().equals(scanResult.BSSID))
			{
				accessPoint.setConnected(true);
			}
			wifiAccessPoints.add(accessPoint);
		}
		return wifiAccessPoints;
	}

	@TargetApi(17)
	@VisibleForTesting
	protected Long getLatestScanTime(List<WifiScanEntry> scanResults)
	{
		Long scanTimestamp = null;
		// Newest AP timestamp. Null when the list is null or empty, or when no entry has a
		// timestamp.
		if (scanResults != null && scanResults.size() > 0)
		{
			for (WifiScanEntry scanResult : scanResults)
			{
				if (scanResult.hasApTimestamp())
				{
					scanTimestamp =
							Math.max(scanResult.getApTimestamp(), (scanTimestamp != null) ? scanTimestamp : 0L);
				}
			}
		}
		return scanTimestamp;
	}

	private void requestScan(ScanListener listener)
	{
		performScan(Collections.singletonList(listener));
	}

	@VisibleForTesting
	protected void performScan(final List<ScanListener> callbacks)
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				long now = System.currentTimeMillis();
				// Example: results cached at t are served to a request at t+1500. A request at
				// t+2500 goes on to a new scan.
				if (lastScanResult != null && now - lastScanResult.second <= MIN_SCAN_INTERVAL)
				{
					for (ScanListener listener : callbacks)
					{
						listener.onResult(lastScanResult.first, lastScanResult.second);
					}
				}
				else if (isWifiScanAvailable() && (!scanInProgress || now - lastScanTime > MIN_SCAN_INTERVAL))
				{
					lastScanTime = now;
					// False means the OS refused the scan, so callers get (null, 0) at once.
					scanInProgress = wifiManager.startScan();
					if (scanInProgress)
					{
						pendingCallbacks.addAll(callbacks);
					}
					else
					{
						for (ScanListener listener : callbacks)
						{
							listener.onResult(null, 0);
						}
					}
				}
				else if (scanInProgress)
				{
					pendingCallbacks.addAll(callbacks);
				}
				else
				{
					for (ScanListener listener : callbacks)
					{
						listener.onResult(null, 0);
					}
				}
			}
		});
	}

	private void deliverScanResults()
	{
		locator.getWorker().post(this, new Runnable()
		{
			@Override
			public void run()
			{
				// Results are read at delivery, and the stored timestamp is the delivery time, not
				// an AP timestamp.
				List<WifiScanEntry> scanResults = getCurrentScanResults();
				long timestamp = System.currentTimeMillis();

				if (scanResults != null)
				{
					lastScanResult = new Pair<>(scanResults, timestamp);

					for (ScanListener listener : registeredCallbacks)
					{
						// Callbacks that are also pending are skipped here so each gets a single
						// call.
						if (!pendingCallbacks.contains(listener))
						{
							listener.onResult(scanResults, timestamp);
						}
					}
				}

				for (ScanListener listener : pendingCallbacks)
				{
					listener.onResult(scanResults, timestamp);
				}
				// Cleared even when results are null, so every pending callback is answered
				// exactly once.
				pendingCallbacks.clear();
			}
		});
	}

	private void registerScanReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

		// Broadcasts are dispatched on the worker's handler.
		locator.getContext().registerReceiver(this, filter, "", locator.getWorker().getHandler());
	}

	private void unregisterScanReceiver()
	{
		locator.getContext().unregisterReceiver(this);
		receiverRegistered = false;
	}
}
