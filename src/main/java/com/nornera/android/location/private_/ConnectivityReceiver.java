/*
 * Watches network connectivity and reports each change to registered listeners as a
 * NetworkConnectionEvent. start looks up the ConnectivityManager, registers for connectivity
 * broadcasts on the worker's handler and dispatches the current state. Each broadcast then queues
 * a task on the worker that reads the active network, builds an event and dispatches it.
 * currentEvent holds the last dispatched event, and dispatchEvent drops any event equal to it, so
 * listeners hear only changes. pause and resume unregister and re-register without touching
 * listeners, while stop clears them and drops the manager.
 */
package com.nornera.android.location.private_;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.VisibleForTesting;
import android.telephony.TelephonyManager;

import com.nornera.android.core.annotations.AccessedByTests;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.location.LocationComponent;
import com.nornera.android.location.LocationRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConnectivityReceiver extends BroadcastReceiver
		implements LocationComponent, Thread.UncaughtExceptionHandler
{

	private static final String LOG_TAG = Logger.makeTag(ConnectivityReceiver.class);

	@VisibleForTesting
	protected Set<PowerStateListener> listeners;
	private ConnectivityManager connectivityManager;
	@AccessedByTests
	private NetworkConnectionEvent currentEvent;
	private boolean registered;

	private LocationRequest sdk;

	public ConnectivityReceiver(LocationRequest sdk)
	{
		this.sdk = sdk;
		listeners = new HashSet<>();
	}

	@Override
	public void start()
	{
		connectivityManager = (ConnectivityManager) sdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		register();
		// Built from the live state and dispatched, which makes it the current event; the
		// listeners hear the state the receiver starts in.
		dispatchEvent(buildEvent(activeNetworkInfo()));
	}

	@Override
	public void stop()
	{
		listeners.clear();
		// After this activeNetworkInfo returns null, so a task still queued on the worker finds no
		// network info and dispatches only when the intent carries the no-connectivity extra.
		connectivityManager = null;
		unregister();
		sdk.getComponentManager().removeComponent(this);
	}

	@Override
	public void pause()
	{
		unregister();
	}

	@Override
	public void resume()
	{
		// The flag keeps a second resume from registering twice; the state is not re-read here, so
		// a change missed while paused is only seen at the next broadcast.
		if (!registered)
		{
			register();
		}
	}

	public void addListener(PowerStateListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(PowerStateListener listener)
	{
		if (listeners.contains(listener))
		{
			listeners.remove(listener);
		}
	}

	private void register()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Passing the worker's handler makes onReceive run on that handler's thread rather than
		// the main thread.
		sdk.getContext().registerReceiver(this, intentFilter, "", sdk.getWorker().getHandler());
		registered = true;
	}

	private void unregister()
	{
		// Guards against unregisterReceiver throwing for a receiver that is not registered, since
		// pause and stop can both get here.
		if (registered)
		{
			sdk.getContext().unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		Runnable task = new Runnable()
		{
			@Override
			public void run()
			{
				NetworkInfo info = activeNetworkInfo();
				// With no active network and no EXTRA_NO_CONNECTIVITY flag, event stays null and
				// nothing is dispatched.
				NetworkConnectionEvent event = null;
				if (info != null)
				{
					event = buildEvent(info);
				}
				else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false))
				{
					event = offlineEvent();
				}

				if (event != null)
				{
					dispatchEvent(event);
				}
			}
		};
		// The receiver itself is passed along with the task; as the UncaughtExceptionHandler it
		// forwards failures to sdk.handleUncaughtException.
		sdk.getWorker().execute(this, task);
	}

	@VisibleForTesting
	protected NetworkInfo activeNetworkInfo()
	{
		return connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
	}

	private NetworkConnectionEvent buildEvent(NetworkInfo info)
	{
		NetworkConnectionEvent event;
		int type = NetworkConnectionEvent.getTypeCode(info);
		int state = NetworkConnectionEvent.getStateCode(info);
		Context context = sdk.getContext();

		// 2 is wifi, 3 is mobile
		if (type == 2)
		{
			String bssid = null;
			// The BSSID is read only when SessionInitializer allows wifi info; otherwise the wifi
			// event carries a null identifier.
			if (SessionInitializer.canReadWifiInfo(context))
			{
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null)
				{
					bssid = wifiInfo.getBSSID();
				}
			}
			event = NetworkConnectionEvent.forWifi(state, bssid);
		}
		else if (type == 3)
		{
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			List<String> operators = Device.getNetworkCarrierName(manager);
			// The subtype name and carrier list go into the event, so a change of carrier or
			// subtype alone counts as a new state.
			event = NetworkConnectionEvent.forMobile(state, info.getSubtypeName(), operators);
		}
		else
		{
			event = NetworkConnectionEvent.create(type, state);
		}
		return event;
	}

	private void dispatchEvent(NetworkConnectionEvent connectionEvent)
	{
		// The timestamp is taken once, so every listener in one dispatch gets the same time;
		// listeners sit in a HashSet, so each is called once, in no fixed order.
		long now = System.currentTimeMillis();
		if (connectionEvent != null && !connectionEvent.equals(currentEvent))
		{
			currentEvent = connectionEvent;
			for (PowerStateListener l : listeners)
			{
				l.onStateChanged(connectionEvent, now);
			}
		}
	}

	// A lost connection is reported with the previous type and a disconnected state
	private NetworkConnectionEvent offlineEvent()
	{
		// A new event's type is always 1, so there are two outcomes: if the last dispatched event
		// was wifi (2), this returns type 2 with state 7; if there was none or it was already type
		// 1, it returns type 1 with state 5.
		int type = new NetworkConnectionEvent().getConnectionType();
		int state = 5;
		int prevType = type;
		if (currentEvent != null)
		{
			prevType = currentEvent.getConnectionType();
		}

		if (type == 1 && prevType != 1)
		{
			state = 7;
		}
		else
		{
			prevType = type;
		}

		return NetworkConnectionEvent.create(prevType, state);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		sdk.handleUncaughtException(t, e, this);
	}
}
