/*
 * Drives an IndoorMapView for one retail at a time, loading its sorted floor list, per-floor
 * images, stores and route graph from local assets or, when those are missing, network requests.
 * The floor-changing methods insist on the main thread and queue Runnable tasks on a single-thread
 * executor; loadRetail's RetailLoadTask must publish retailMaps before floor navigation works,
 * since checkLoaded rejects calls while it is null. A task that issues a request blocks its worker
 * with wait() until the request terminates, so queued tasks run one after another. View updates
 * and listener callbacks are posted to the main looper, and release() stops further notifications
 * through isActive().
 */
package com.nornera.android.location.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.nornera.android.core.communication.Request;
import com.nornera.android.core.communication.exception.NetworkException;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.util.ThreadPool;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.InLoco;
import com.nornera.android.location.core.communication.listeners.StoresRequestListener;
import com.nornera.android.location.exception.InvalidFloorException;
import com.nornera.android.location.exception.LocationExceptionMapping;
import com.nornera.android.location.exception.RetailMapImageInvalidException;
import com.nornera.android.location.exception.RouteUnavailableException;
import com.nornera.android.location.exception.StoresUnavailableException;
import com.nornera.android.location.maps.views.IndoorMapView;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;
import com.nornera.android.location.private_.Graph;
import com.nornera.android.location.private_.LocationInitializer;
import com.nornera.android.location.private_.LocationRequests;
import com.nornera.android.location.private_.LocationSdk;
import com.nornera.android.location.private_.MapNode;
import com.nornera.android.location.private_.RetailAssetLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class IndoorMapViewPresenter
{

    /**
     * Target view; it also supplies the Context for asset loading and requests, and the options
     * that decide whether the route graph is fetched.
     */
    private final IndoorMapView mapView;

    /**
     * Extras thread started after each successful retail load; release() interrupts it.
     */
    private Thread loaderThread;
    /**
     * Maps of the current retail in floor order; list positions are the floor indexes held by
     * currentFloor and MapLoadTask. Null until RetailLoadTask finishes, which checkLoaded treats
     * as still loading.
     */
    private List<RetailMap> retailMaps;
    private Retail currentRetail;
    /**
     * Map whose image was last handed to the view; written only on the main thread.
     */
    private RetailMap currentMap;
    /**
     * Index into retailMaps, not a floor number; null right after loadRetail, before any floor is
     * chosen.
     */
    private Integer currentFloor;
    private MapViewLoadListener loadListener;

    /**
     * Keyed by RetailMap.getFloor value; rebuilt only when a loaded retail has at least one map.
     */
    private SparseArray<RetailMap> floorMaps;
    private HashMap<String, RetailMap> mapsById;

    /**
     * Local cache for the current retail id; every task tries it first and falls back to a network
     * request when it returns null.
     */
    private RetailAssetLoader assetLoader;

    // Thread signaling
    private boolean released;
    /**
     * Backing queue of the executor, so clearQueue drops tasks still waiting here while a task
     * already running goes on to finish.
     */
    private final LinkedBlockingQueue<Runnable> taskQueue;
    /**
     * One core and one maximum thread, so retail and map tasks run strictly in submission order.
     */
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler;

    public IndoorMapViewPresenter(IndoorMapView mapView)
    {
        this.mapView = mapView;
        taskQueue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, taskQueue);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Finds the map's position in retailMaps by id and queues loading that index; a map not in the
     * current retail gives a null index, which validateFloor rejects with InvalidFloorException.
     */
    public void setRetailMap(final RetailMap map)
    {
        Validator.mainThread("IndoorMapView data change error");
        if(checkLoaded("SetRetailMap"))
        {
            // retailMaps is non-null here because checkLoaded passed.
            Integer floor = indexOfMap(retailMaps, map);
            if(validateFloor(floor, " a map with floor " + map.getFloor()))
            {
                currentFloor = floor;
                // Pending loads are dropped so only the latest selection gets queued.
                clearQueue();
                if(floor != null)
                {
                    executor.submit(new MapLoadTask(floor, loadListener, currentRetail));
                }
            }
        }
    }

    /**
     * Moves to the index after currentFloor. With no floor chosen, currentFloor becomes -1 so the
     * step lands on index 0; with 3 maps, null → 0 → 1 → 2, then index 3 fails validation and
     * currentFloor stays 2.
     */
    public void nextFloor()
    {
        Validator.mainThread("IndoorMapView data change error");
        if(checkLoaded("NextFloor"))
        {
            if(currentFloor == null)
            {
                currentFloor = -1;
            }
            if(validateFloor(currentFloor + 1, "a next floor"))
            {
                int floor = currentFloor;
                currentFloor = currentFloor + 1;
                clearQueue();
                executor.submit(new MapLoadTask(currentFloor, loadListener, currentRetail));
            }
        }
    }

    /**
     * Mirror of nextFloor: a null currentFloor becomes 1 so the first step lands on index 0, and
     * stepping below 0 reports InvalidFloorException.
     */
    public void previousFloor()
    {
        Validator.mainThread("IndoorMapView data change error");
        if(checkLoaded("PreviousFloor"))
        {
            if(currentFloor == null)
            {
                currentFloor = 1;
            }
            if(validateFloor(currentFloor - 1, "a previous floor"))
            {
                int floor = currentFloor;
                currentFloor = currentFloor - 1;
                clearQueue();
                executor.submit(new MapLoadTask(currentFloor, loadListener, currentRetail));
            }
        }
    }

    /**
     * Looks up by getFloor value rather than list position; returns null for a floor value with no
     * map.
     */
    public RetailMap getFloorMap(int floor)
    {
        return floorMaps.get(floor);
    }

    /**
     * Keyed by map id; with duplicate ids the last map in floor order wins.
     */
    public RetailMap getMapById(String id)
    {
        return mapsById.get(id);
    }

    /**
     * currentMap is set only once an image is shown, so this returns false until the first map
     * loads, and while no floor of a newly loaded retail is chosen.
     */
    public boolean hasNextFloor()
    {
        return currentMap != null && currentFloor != null && isValidFloorIndex(currentFloor + 1);
    }

    /**
     * Same conditions as hasNextFloor one index lower, so index 0 has no previous floor.
     */
    public boolean hasPreviousFloor()
    {
        return currentMap != null && currentFloor != null && isValidFloorIndex(currentFloor - 1);
    }

    public boolean hasRetail()
    {
        return currentRetail != null;
    }

    /**
     * Reports why a floor operation can't run: no retail requested yet, or its map list still
     * loading. The error reaches the listener asynchronously through notifyError, and false tells
     * the caller to skip the operation.
     */
    private boolean checkLoaded(String operation)
    {
        boolean loaded = true;
        if(currentRetail == null)
        {
            NorneRaAPIException e = new NorneRaAPIException("You need to load a retail before " +
                    "using this operation (" + operation + ")");
            notifyError(loadListener, e);
            loaded = false;
        } else if(retailMaps == null)
        {
            NorneRaAPIException e = new NorneRaAPIException("Retail not loaded. Wait the " +
                    "setRetail to finish before using this operation (" + operation + ")");
            notifyError(loadListener, e);
            loaded = false;
        }
        return loaded;
    }

    /**
     * failureMessage completes the sentence "The retail does not have ...", so it must read as a
     * noun phrase.
     */
    private boolean validateFloor(Integer index, String failureMessage)
    {
        boolean valid = true;
        if(!isValidFloorIndex(index))
        {
            InvalidFloorException e = new InvalidFloorException("The retail does not have " + failureMessage);
            notifyError(loadListener, e);
            valid = false;
        }
        return valid;
    }

    /**
     * Switches to a new retail: resets floor state, drops pending tasks and queues a
     * RetailLoadTask that will fill retailMaps.
     */
    public void loadRetail(Retail retail, MapViewLoadListener listener)
    {
        Validator.notNull(retail, "Retail");
        Validator.notNullNorEmpty(retail.getId(), "Retail id");
        // Replaced before queueing, so the new RetailLoadTask and later MapLoadTasks report to
        // this listener.
        loadListener = listener;
        currentRetail = retail;
        clearQueue();
        // A new loader is created per retail id; running tasks read this field when they execute,
        // not when they are queued.
        assetLoader = new RetailAssetLoader(mapView.getContext(), retail.getId());
        // Both cleared so checkLoaded reports "still loading" and floor operations are refused
        // until the new map list arrives.
        currentFloor = null;
        retailMaps = null;
        executor.submit(new RetailLoadTask(retail, loadListener));
    }

    /**
     * Tasks already queued keep the listener they captured when created; only checks and tasks
     * made afterwards use the new one.
     */
    public void setListener(MapViewLoadListener listener)
    {
        this.loadListener = listener;
    }

    /**
     * Linear search by getFloor value; returns the first match, or null, also while the retail's
     * maps are still loading.
     */
    public RetailMap findMapByFloor(int floor)
    {
        RetailMap selectedFloor = null;
        if(retailMaps == null)
        {
            return null;
        }
        for(RetailMap map : retailMaps)
        {
            if(map.getFloor() == floor)
            {
                selectedFloor = map;
                break;
            }
        }
        return selectedFloor;
    }

    /**
     * Always logs, but reaches the listener only while active, and always through the main
     * handler, so onLoadError runs on the main thread even when raised on a worker.
     */
    private void notifyError(final MapViewLoadListener listener, final NorneRaAPIException error)
    {
        DevLogger.w("IndoorMapView error: " + error.getFormattedMessage());
        if(listener != null && isActive())
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onLoadError(error);
                }
            });
        }
    }

    /**
     * Compares ids rather than references, so a separate RetailMap instance with the same id still
     * matches; returns the list position or null.
     */
    private Integer indexOfMap(List<RetailMap> maps, RetailMap map)
    {
        Integer index = null;
        int i = 0;
        for(RetailMap loaded : maps)
        {
            if(loaded.getId().equals(map.getId()))
            {
                index = i;
                break;
            }
            i++;
        }
        return index;
    }

    /**
     * Valid indexes run from 0 to size−1, so with 4 maps only 0..3 pass and an empty list accepts
     * none; requires retailMaps to be non-null.
     */
    private boolean isValidFloorIndex(Integer floor)
    {
        return floor != null && floor >= 0 && floor < retailMaps.size();
    }

    /**
     * A null location matches any loaded retail; otherwise the location's retail id must equal the
     * current one.
     */
    public boolean isForLocation(Location location)
    {
        return currentRetail != null && (location == null || currentRetail.getId().equals(location.getRetailId()));
    }

    private void clearQueue()
    {
        taskQueue.clear();
    }

    /**
     * Permanent: released makes isActive false, so later callbacks skip view updates and listener
     * calls. shutdownNow interrupts the executor thread, but a task waiting on a request ignores
     * the interrupt and keeps waiting until the request terminates.
     */
    public void release()
    {
        released = true;
        executor.shutdownNow();
        if(loaderThread != null)
        {
            loaderThread.interrupt();
            loaderThread = null;
        }
        clearQueue();
        currentRetail = null;
        currentMap = null;
        retailMaps = null;
        loadListener = null;
        currentFloor = null;
    }

    public boolean isActive()
    {
        return !released && mapView != null;
    }

    /**
     * Loads the image for one index of retailMaps and hands it to the view on the main thread,
     * using the listener and retail captured at queue time. Its run() holds the executor thread
     * until the image request ends, so the next queued task can't start early.
     */
    private class MapLoadTask
            implements Runnable
    {

        private final MapViewLoadListener listener;
        private final int index;
        private final Retail retail;

        MapLoadTask(int index, MapViewLoadListener listener, Retail retail)
        {
            this.listener = listener;
            this.index = index;
            this.retail = retail;
        }

        @Override
        public void run()
        {
            DevLogger.i("IndoorMapView is loading the retail map at position " + index);
            // A local copy is taken because release() or loadRetail() may null the field concurrently.
            final List<RetailMap> maps = retailMaps;
            // Re-checked at run time because loadRetail or release may have run since this task
            // was queued.
            if(checkLoaded("Load map at index " + index))
            {
                final RetailMap map = maps.get(index);
                if(isActive() && checkLoaded("Switch to map " + map))
                {
                    // Both callbacks wake the wait loop in run() through notifyAll on this task
                    // object.
                    RequestListener<RetailMapImage> listener = new RequestListener<RetailMapImage>()
                    {

                        @Override
                        public void onRequestFinished(final RetailMapImage result)
                        {
                            onMapImageLoaded(result);
                        }

                        public void onMapImageLoaded(final RetailMapImage result)
                        {
                            // When inactive the view is left alone, but the waiting executor
                            // thread is still woken below.
                            if(isActive())
                            {
                                ThreadPool.executeInMain(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // load the image and signal the end of config
                                        try
                                        {
                                            // Set before loadRetailMap, so currentMap points at
                                            // the new map even when the image proves invalid and
                                            // the view throws.
                                            currentMap = map;
                                            mapView.loadRetailMap(map, result);
                                            if(MapLoadTask.this.listener != null)
                                            {
                                                MapLoadTask.this.listener.onRetailMapLoadFinished(map);
                                            }
                                        } catch(RetailMapImageInvalidException e)
                                        {
                                            notifyError(MapLoadTask.this.listener, e);
                                        }
                                    }
                                });
                            }
                            // Woken after posting, not after the view update, so the executor may
                            // start its next task before this image is shown.
                            synchronized(MapLoadTask.this)
                            {
                                MapLoadTask.this.notifyAll();
                            }
                        }

                        @Override
                        public void onRequestFailed(NorneRaException error)
                        {
                            synchronized(MapLoadTask.this)
                            {
                                MapLoadTask.this.notifyAll();
                            }
                            notifyError(MapLoadTask.this.listener,
                                    LocationExceptionMapping.parseException(error));
                        }
                    };
                    // A locally stored image skips the network and the wait entirely.
                    final RetailMapImage locallyStored = assetLoader.loadMapImage(map.getId());
                    if(locallyStored == null)
                    {
                        // The request is created while holding this task's monitor, so a callback
                        // on another thread can't run its synchronized notifyAll until wait()
                        // releases the lock, and the wake-up isn't lost.
                        synchronized(this)
                        {
                            Request request = LocationRequests.requestMapImage(mapView.getContext(), retail.getId(), map.getId(), true, listener);
                            // Loops because wait() also returns on interrupt or spurious wakeup;
                            // only request termination ends the wait.
                            while(!request.isTerminated())
                            {
                                try
                                {
                                    wait();
                                }catch(InterruptedException e)
                                {
                                    // Wait for termination
                                }
                            }
                        }
                    } else
                    {
                        // The cached image goes through the same callback, so the view update path
                        // is shared; its notifyAll simply finds no waiter.
                        listener.onRequestFinished(locallyStored);
                    }
                }
            }

        }
    }

    /**
     * Fetches the retail's map list, publishes it sorted, builds the floor and id lookup tables,
     * notifies the listener and starts the extras thread, holding the executor until the map
     * request ends.
     */
    private class RetailLoadTask
            implements Runnable
    {

        private final MapViewLoadListener listener;
        private final Retail retail;

        RetailLoadTask(Retail retail, MapViewLoadListener listener)
        {
            this.retail = retail;
            this.listener = listener;

        }

        @Override
        public void run()
        {
            // The core SDK module is initialized before any asset load or request on this thread.
            LocationInitializer.initialize(mapView.getContext(), LocationSdk.Modules.CORE_SDK);
            DevLogger.i("IndoorMapView is loading the retail with id " + retail.getId());
            RequestListener<List<RetailMap>> listener = new RequestListener<List<RetailMap>>()
            {

                @Override
                public void onRequestFinished(List<RetailMap> result)
                {
                    onRetailMapsLoaded(result);
                }

                public void onRetailMapsLoaded(final List<RetailMap> maps)
                {
                    // First order the list before providing
                    Collections.sort(maps, RetailMap.getComparatorByFloor());
                    // Published only after sorting, so list positions already follow floor order
                    // when MapLoadTask indexes into it.
                    retailMaps = maps;
                    currentRetail = retail;
                    // An empty list is still published, but sends no onRetailLoadFinished and
                    // starts no extras thread; every floor index then fails validation.
                    if(retailMaps.size() > 0)
                    {
                        floorMaps = new SparseArray<>(maps.size());
                        mapsById = new HashMap<>(maps.size());
                        for(RetailMap map : maps)
                        {
                            // Duplicate floor values or ids keep the last map in both tables,
                            // since SparseArray.append replaces an existing key like put.
                            floorMaps.append(map.getFloor(), map);
                            mapsById.put(map.getId(), map);
                        }
                        // After release the map list is still stored, but no listener call or
                        // extras thread follows.
                        if(isActive())
                        {
                            if(RetailLoadTask.this.listener != null)
                            {
                                mainHandler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        RetailLoadTask.this.listener.onRetailLoadFinished(retail, maps);
                                    }
                                });
                            }
                            // Start the loader thread after notifying about the retail load
                            loaderThread = new ExtrasLoaderThread(retail, RetailLoadTask.this.listener);
                            loaderThread.start();
                        }
                    }
                    synchronized(RetailLoadTask.this)
                    {
                        RetailLoadTask.this.notifyAll();
                    }
                }

                @Override
                public void onRequestFailed(NorneRaException error)
                {
                    // On failure retailMaps stays null, so floor operations keep reporting the
                    // retail as not loaded.
                    notifyError(RetailLoadTask.this.listener,
                            LocationExceptionMapping.parseException(error));
                    synchronized(RetailLoadTask.this)
                    {
                        RetailLoadTask.this.notifyAll();
                    }
                }
            };
            // Cached maps take the synchronous path below and skip the wait.
            List<RetailMap> maps = assetLoader.loadRetailMaps();
            if(maps == null)
            {
                Request request = LocationRequests.requestMaps(mapView.getContext(), retail.getId(), listener);
                // The wait loop ends only once the request reports termination, whatever woke the
                // thread.
                synchronized(this)
                {
                    while(!request.isTerminated())
                    {
                        try
                        {
                            wait();
                        }catch(InterruptedException e)
                        {
                            // Wait for termination
                        }
                    }
                }
            } else
            {
                listener.onRequestFinished(maps);
            }

        }
    }

    /**
     * Loads stores and then, if the view's options enable routes and the presenter is still
     * active, the route graph, on a separate thread so map tasks on the executor aren't held up.
     */
    private class ExtrasLoaderThread extends Thread
    {

        private final Retail retail;
        private final MapViewLoadListener listener;

        ExtrasLoaderThread(final Retail retail, final MapViewLoadListener listener)
        {
            super("NorneRa IndoorMapView Extras Thread");
            this.retail = retail;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            // Skips all loading when release ran before the thread started.
            if(isActive())
            {

                Context context = mapView.getContext();
                if(context != null)
                {
                    IndoorMapView.Options options = mapView.getOptions();
                    // Stores come first; the route check re-tests isActive because release may run
                    // in between.
                    loadStores(context, retail, listener);
                    if(isActive() && options.isRouteEnabled())
                    {
                        loadRoute(context, retail, listener);
                    }
                }
            }
        }

        private void loadStores(Context context, final Retail retail,
                                final MapViewLoadListener listener)
        {
            StoresRequestListener storesListener = new StoresRequestListener()
            {

                @Override
                public void onRequestFinished(List<Store> result)
                {
                    mapView.setStores(result);
                }

                @Override
                public void onRequestFailed(NorneRaAPIException error)
                {
                    NorneRaAPIException e = new StoresUnavailableException("Stores request has failed. " + error.getLocalizedMessage(), error);
                    notifyError(listener, e);
                }
            };
            // A null result from the cache sends the lookup to the network.
            List<Store> stores = assetLoader.loadStores();
            if(stores == null)
            {
                // The result arrives through storesListener asynchronously; this thread does not wait
                // for it.
                InLoco.requestStores(context, retail.getId(), Locale.getDefault(), storesListener);
            } else
            {
                storesListener.onRequestFinished(stores);
            }
        }

        private void loadRoute(Context context, final Retail retail, final MapViewLoadListener listener)
        {
            RequestListener<Graph<MapNode>> graphListener = new RequestListener<Graph<MapNode>>()
            {

                @Override
                public void onRequestFinished(Graph<MapNode> result)
                {
                    onGraphLoaded(result);
                }

                public void onGraphLoaded(Graph<MapNode> result)
                {
                    mapView.setGraph(result);
                }

                @Override
                public void onRequestFailed(NorneRaException error)
                {
                    // Network failures and other failures produce RouteUnavailableException with
                    // different messages, so listeners can tell a failed request from a route that
                    // isn't offered.
                    if(error instanceof NetworkException)
                    {
                        NorneRaAPIException e = new RouteUnavailableException("Route request has failed",
                                error);
                        notifyError(listener, e);
                    } else
                    {
                        NorneRaAPIException e = new RouteUnavailableException("Route is unavailable",
                                error);
                        notifyError(listener, e);
                    }
                }
            };
            // A null result from the cache triggers a graph request whose result arrives through
            // graphListener without this thread waiting.
            Graph<MapNode> graph = assetLoader.loadGraph();
            if(graph == null)
            {
                LocationRequests.requestGraph(context, retail.getId(), graphListener);
            } else
            {
                graphListener.onRequestFinished(graph);
            }
        }

    }


}
