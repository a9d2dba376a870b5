/*
 * Tracks the device's battery and charger state and tells registered listeners each time that
 * state changes. Two broadcast receivers handle battery low/okay and power connected/disconnected,
 * and they run on the location component's executor handler. For each event the monitor re-reads
 * the sticky battery status, applies the code carried by the event, and passes the result to
 * updateState, which notifies listeners only when the state differs from lastState. start
 * registers the receivers and takes a first reading; pause and resume only unregister and register
 * them again; stop takes a last reading, drops the listeners, unregisters the receivers and
 * removes the monitor from the component registry.
 */
package com.nornera.android.location.private_;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.Logger;
import com.nornera.android.location.LocationComponent;
import com.nornera.android.location.LocationRequest;

import java.util.HashSet;
import java.util.Set;

/**
 * The monitor is also its own uncaught-exception handler, so failures are passed to the location
 * component together with this monitor.
 */
public class BatteryStateMonitor implements LocationComponent, Thread.UncaughtExceptionHandler
{
    private static final String TAG = Logger.makeTag(BatteryStateMonitor.class);

    /**
     * Supplies the context, the executor whose handler receives the broadcasts, and the component
     * registry; it is assigned only in the constructor.
     */
    private LocationRequest locationComponent;

    /**
     * Listeners notified by updateState; being a HashSet, adding the same listener twice keeps a
     * single entry, so it hears each change once.
     */
    @VisibleForTesting
    Set<BatteryStateListener> listeners;

    /**
     * The last state handed to listeners; it stays null until a reading first reaches updateState,
     * and updateState compares each new state against it.
     */
    @VisibleForTesting
    BatteryState lastState;

    @VisibleForTesting
    BatteryLowReceiver batteryLowReceiver;

    @VisibleForTesting
    PowerConnectionReceiver powerConnectionReceiver;

    /**
     * These flags let unregisterReceivers skip receivers that are not registered, because
     * Context.unregisterReceiver throws IllegalArgumentException for an unregistered receiver.
     */
    @VisibleForTesting
    boolean powerReceiverRegistered;

    @VisibleForTesting
    boolean batteryReceiverRegistered;

    public BatteryStateMonitor(LocationRequest locationComponent)
    {
        this.locationComponent = locationComponent;
        listeners = new HashSet<>();
        batteryLowReceiver = new BatteryLowReceiver();
        powerConnectionReceiver = new PowerConnectionReceiver();
    }

    //region LocationComponent methods

    @Override
    public void start()
    {
        // The receivers are registered before the first reading, so a change that comes after the
        // reading is still caught by a receiver.
        registerReceivers();
        refreshState();
    }

    @Override
    public void stop()
    {
        // Reading before the listeners are cleared lets the current listeners hear one final
        // change, if there is one, before they are dropped.
        refreshState();
        listeners.clear();
        unregisterReceivers();
        // The registry is told last, after every receiver has been released.
        locationComponent.getComponentRegistry().unregister(this);
    }

    @Override
    public void resume()
    {
        // Registers the receivers again after pause; no fresh reading is taken here.
        registerReceivers();
    }

    @Override
    public void pause()
    {
        // Unlike stop, pause keeps the listeners and the last state; resume registers the
        // receivers again.
        unregisterReceivers();
    }

    //endregion

    @Override
    public void uncaughtException(Thread thread, Throwable throwable)
    {
        // Forwards the failure to the owning component, naming this monitor as its source.
        locationComponent.onUncaughtException(thread, throwable, this);
    }

    //region LocationComponent helper methods

    public void addListener(BatteryStateListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(BatteryStateListener listener)
    {
        if(listeners.contains(listener))
            listeners.remove(listener);
    }

    private void registerReceivers()
    {
        // register a receiver for battery low/okay
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_BATTERY_LOW);
        iFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        // Broadcasts are delivered on the executor's handler, so onReceive and the state updates
        // it starts run on that thread instead of the main thread.
        locationComponent.getContext().registerReceiver(batteryLowReceiver, iFilter, "", locationComponent.getThreadExecutor().getHandler());
        batteryReceiverRegistered = true;

        // register a receiver for power connected/disconnected
        iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        iFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        locationComponent.getContext().registerReceiver(powerConnectionReceiver, iFilter, "", locationComponent.getThreadExecutor().getHandler());
        powerReceiverRegistered = true;
    }

    private void unregisterReceivers()
    {
        // shortcircuit
        if(!powerReceiverRegistered && !batteryReceiverRegistered)
            return;

        if(powerReceiverRegistered)
        {
            // Each receiver is unregistered only if its flag is set, and the flag is cleared right
            // after, so a second pause or stop does nothing.
            locationComponent.getContext().unregisterReceiver(powerConnectionReceiver);
            powerReceiverRegistered = false;
        }

        if(batteryReceiverRegistered)
        {
            locationComponent.getContext().unregisterReceiver(batteryLowReceiver);
            batteryReceiverRegistered = false;
        }
    }

    private void updateState(BatteryState newState)
    {
        // The timestamp is taken on entry, before the comparison, and every listener gets this
        // same value with the new state.
        long timestamp = System.currentTimeMillis();

        // only notify when the state differs from the last one we got
        if(newState == null ||
          newState.equals(lastState))
            return;

        // lastState is set before the listeners run, so a listener that triggers another update is
        // compared against this new state; a null newState returns earlier and leaves lastState
        // unchanged.
        lastState = newState;

        // invoke the listeners on this new state
        for(BatteryStateListener listener : listeners)
        {
            listener.onBatteryEvent(newState, timestamp);
        }
    }

    private void refreshState()
    {
        // Builds the state only from the sticky battery status, with no event code applied.
        BatteryState newState = new BatteryState(readBatteryStatus());

        updateState(newState);
    }

    @VisibleForTesting
    protected BatteryStatus readBatteryStatus()
    {
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // latest intent without subscribing to anything.
        Intent batteryStatusIntent = locationComponent.getContext().registerReceiver(null, iFilter);
        return BatteryStatus.fromIntent(batteryStatusIntent);
    }

    /**
     * Power codes are 3 for connected and 4 for disconnected. The code is applied to a fresh
     * reading through setPowerConnection, and updateState compares what that returns.
     */
    private void applyPowerState(int newState)
    {
        // read the current battery state
        BatteryState newBatteryState = new BatteryState(readBatteryStatus());

        // apply the new power state
        updateState(newBatteryState.setPowerConnection(newState));
    }

    /**
     * Battery codes are 1 for low and 2 for okay. The code is applied to a fresh reading through
     * setBatteryState before the comparison.
     */
    private void applyBatteryState(int newState)
    {
        // read the current battery state
        BatteryState newBatteryState = new BatteryState(readBatteryStatus());

        // apply the new battery state
        updateState(newBatteryState.setBatteryState(newState));
    }

    //endregion

    //region Handler

    public void handleIntent(final Intent intent)
    {
        // The work is posted to the component's executor, so the caller returns at once and the
        // update runs on that thread; a null action, or any action other than the four handled
        // here, does nothing.
        locationComponent.getThreadExecutor().post(this, new Runnable()
        {
            @Override
            public void run()
            {
                String intentAction = intent.getAction();

                if(intentAction == null)
                    return;

                switch(intentAction)
                {
                    case Intent.ACTION_POWER_CONNECTED:
                    case Intent.ACTION_POWER_DISCONNECTED:
                    {
                        boolean connected = intentAction.equals(Intent.ACTION_POWER_CONNECTED);

                        // Example: ACTION_POWER_DISCONNECTED gives connected false, so
                        // applyPowerState is called with 4.
                        applyPowerState(connected ? 3 : 4);

                        break;
                    }

                    case Intent.ACTION_BATTERY_LOW:
                    case Intent.ACTION_BATTERY_OKAY:
                    {
                        boolean okay = intentAction.equals(Intent.ACTION_BATTERY_OKAY);

                        // Example: ACTION_BATTERY_LOW gives okay false, so the code is 1; this
                        // block is last in the switch, so it needs no break.
                        applyBatteryState(okay ? 2 : 1);
                    }
                }
            }
        });
    }

    /**
     * Any action other than ACTION_BATTERY_LOW counts as okay (2). The registered filter lets
     * through only the low and okay actions, and this receiver applies the state directly rather
     * than posting it.
     */
    class BatteryLowReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent != null)
            {
                int newBatteryState = 2;
                if(Intent.ACTION_BATTERY_LOW.equals(intent.getAction()))
                    newBatteryState = 1;

                applyBatteryState(newBatteryState);
            }
        }
    }

    /**
     * Any action other than ACTION_POWER_CONNECTED counts as disconnected (4), so the disconnected
     * action maps to 4 and the connected action to 3.
     */
    class PowerConnectionReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent != null)
            {
                int newPowerState = 3;
                if(!Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()))
                    newPowerState = 4;

                applyPowerState(newPowerState);
            }
        }
    }

    //endregion

}
