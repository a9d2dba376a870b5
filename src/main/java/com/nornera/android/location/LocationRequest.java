package com.nornera.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.MessageHandler;
import com.nornera.android.location.private_.BatteryStateMonitor;
import com.nornera.android.location.private_.ConnectivityReceiver;
import com.nornera.android.location.private_.GeofencingManager;
import com.nornera.android.location.private_.LocationRequestManager;
import com.nornera.android.location.private_.LocationSdk;
import com.nornera.android.location.private_.LocationUpdater;
import com.nornera.android.location.private_.WifiScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The location engine: its components and the one background thread they work on. The
 * components reach the thread and the registry of running components through several getters,
 * all backed by the same {@link Worker} and {@link Registry}.
 */
public class LocationRequest
{

    private static final String TAG = Logger.makeTag(LocationRequest.class);

    private final Context context;
    private final Worker worker = new Worker();
    private final Registry registry = new Registry();

    private final WifiScanner scanner;
    private final LocationUpdater locationUpdater;
    private final LocationRequestManager requestManager;
    private final ConnectivityReceiver connectivityReceiver;
    private final BatteryStateMonitor batteryStateMonitor;
    private final GeofencingManager geofencingManager;
    private final List<LocationComponent> components;

    private boolean started;

    public LocationRequest(Context context)
    {
        this.context = context.getApplicationContext();
        scanner = new WifiScanner(this);
        locationUpdater = LocationUpdater.create(this);
        requestManager = LocationRequestManager.create(this);
        connectivityReceiver = new ConnectivityReceiver(this);
        batteryStateMonitor = new BatteryStateMonitor(this);
        geofencingManager = GeofencingManager.create(this);
        components = new ArrayList<LocationComponent>();
        Collections.addAll(components, scanner, locationUpdater, requestManager, connectivityReceiver, batteryStateMonitor, geofencingManager);
    }

    /**
     * Starts the thread and every component on it.
     */
    public synchronized void start()
    {
        if (!started)
        {
            started = true;
            worker.start();
            for (LocationComponent component : components)
            {
                registry.register(component);
            }
            for (final LocationComponent component : components)
            {
                worker.execute(component, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        component.start();
                    }
                });
            }
        }
    }

    public synchronized void stop()
    {
        if (started)
        {
            started = false;
            for (final LocationComponent component : components)
            {
                worker.execute(component, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        component.stop();
                    }
                });
            }
        }
    }

    public synchronized void pause()
    {
        for (final LocationComponent component : components)
        {
            worker.execute(component, new Runnable()
            {
                @Override
                public void run()
                {
                    component.pause();
                }
            });
        }
    }

    public synchronized void resume()
    {
        for (final LocationComponent component : components)
        {
            worker.execute(component, new Runnable()
            {
                @Override
                public void run()
                {
                    component.resume();
                }
            });
        }
    }

    public synchronized boolean isStarted()
    {
        return started;
    }

    public Context getContext()
    {
        return context;
    }

    public WifiScanner getScanner()
    {
        return scanner;
    }

    public LocationUpdater getLocationComponent()
    {
        return locationUpdater;
    }

    public LocationRequestManager getRequestManager()
    {
        return requestManager;
    }

    public ConnectivityReceiver getConnectivityReceiver()
    {
        return connectivityReceiver;
    }

    public BatteryStateMonitor getBatteryStateMonitor()
    {
        return batteryStateMonitor;
    }

    public GeofencingManager getGeofencingManager()
    {
        return geofencingManager;
    }

    public Worker getWorker()
    {
        return worker;
    }

    public Worker getThreadExecutor()
    {
        return worker;
    }

    public Worker getThreadManager()
    {
        return worker;
    }

    public Worker getExecutor()
    {
        return worker;
    }

    public Registry getComponentManager()
    {
        return registry;
    }

    public Registry getComponentRegistry()
    {
        return registry;
    }

    public Registry getServiceManager()
    {
        return registry;
    }

    public Registry getRequestQueue()
    {
        return registry;
    }

    public void handleUncaughtException(Thread thread, Throwable throwable, LocationComponent component)
    {
        CriticalErrorManager.notifyError(TAG, throwable, LocationSdk.Modules.LOCATION);
    }

    public void onUncaughtException(Thread thread, Throwable throwable, LocationComponent component)
    {
        handleUncaughtException(thread, throwable, component);
    }

    public void reportError(Thread thread, Throwable throwable, LocationComponent component)
    {
        handleUncaughtException(thread, throwable, component);
    }

    /**
     * The background thread of the engine. A task posted for a component reports its errors as
     * that component's.
     */
    public class Worker
    {
        private HandlerThread thread;
        private Handler handler;

        synchronized void start()
        {
            if (thread == null)
            {
                thread = new HandlerThread("InLocoLocationThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }

        public synchronized Handler getHandler()
        {
            start();
            return handler;
        }

        public Handler getScheduler()
        {
            return getHandler();
        }

        public Looper getLooper()
        {
            return getHandler().getLooper();
        }

        public void post(LocationComponent component, Runnable task)
        {
            getHandler().post(guard(component, task));
        }

        public void execute(LocationComponent component, Runnable task)
        {
            getHandler().post(guard(component, task));
        }

        public void execute(Runnable task)
        {
            getHandler().post(guard(null, task));
        }

        public void schedule(LocationComponent component, Runnable task, long delay, TimeUnit unit)
        {
            getHandler().postDelayed(guard(component, task), unit.toMillis(delay));
        }

        public MessageHandler createMessageHandler(LocationComponent component, String threadName, Thread.UncaughtExceptionHandler exceptionHandler)
        {
            return new MessageHandler(threadName, exceptionHandler);
        }

        private Runnable guard(final LocationComponent component, final Runnable task)
        {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        task.run();
                    }
                    catch (Throwable throwable)
                    {
                        handleUncaughtException(Thread.currentThread(), throwable, component);
                    }
                }
            };
        }
    }

    /**
     * Which components run. A component that stops leaves it; one whose stop waits for a request
     * in flight is held as queued until it is enqueued again.
     */
    public class Registry
    {
        private final Set<LocationComponent> running = new HashSet<>();
        private final Set<LocationComponent> queued = new HashSet<>();

        public synchronized void register(LocationComponent component)
        {
            queued.remove(component);
            running.add(component);
        }

        public synchronized void register(LocationComponent client, LocationComponent service)
        {
            register(client);
        }

        /**
         * Starts a service that a client registered with.
         */
        public void connect(LocationComponent service)
        {
            register(service);
            service.start();
        }

        public synchronized boolean isRunning(LocationComponent component)
        {
            return running.contains(component);
        }

        public boolean isRegistered(LocationComponent component)
        {
            return isRunning(component);
        }

        public boolean isAvailable(LocationComponent component)
        {
            return isRunning(component);
        }

        public boolean isActive(LocationComponent component)
        {
            return isRunning(component);
        }

        public synchronized void unregister(LocationComponent component)
        {
            running.remove(component);
            queued.remove(component);
        }

        public void removeComponent(LocationComponent component)
        {
            unregister(component);
        }

        public void notifyStopped(LocationComponent component)
        {
            unregister(component);
        }

        public synchronized void enqueue(LocationComponent component)
        {
            running.remove(component);
            queued.add(component);
        }

        public synchronized boolean contains(LocationComponent component)
        {
            return queued.contains(component);
        }
    }
}
