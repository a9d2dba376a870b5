package com.nornera.android.location.maps.views;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.resources.ui.views.InteractiveView;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.R;
import com.nornera.android.location.exception.RetailMapImageInvalidException;
import com.nornera.android.location.maps.IndoorMapViewPresenter;
import com.nornera.android.location.maps.MapViewLoadListener;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;
import com.nornera.android.location.private_.Graph;
import com.nornera.android.location.private_.MapNode;

import java.util.List;

/**
 * IndoorMapView is a View that can render a {@linkplain RetailMap}.<br/>
 * You can pass it a RetailMap using {@link #setRetailMap(RetailMap)}<br/>
 * <p/>
 * IndoorMapView is suitable for integrating with indoor location, as it can
 * draw {@linkplain Store} objects inside the map, and or, the user position, indicating your current location<br/>
 * <p/>
 * Use {@link #setStores(List)} to define the list of stores that will be drawn on top of your RetailMap
 */
public class IndoorMapView extends InteractiveView {

    /**
     * Log tag derived from this class.
     */
    static final String TAG = Logger.makeTag(IndoorMapView.class);

    private static final String MAIN_THREAD_VALIDATION_TAG = "IndoorMapView data change error";

    /**
     * Minimum interval between accepted location updates, in milliseconds. 16 ms is roughly one
     * frame at 60 fps.
     */
    private static final long PERIOD_FOR_60_FPS = 16;

    private MapImageView mMapImageView;
    private UserPositionView mUserPositionView;
    private RouteView mRouteView;
    private Graph<MapNode> mGraph;
    private Integer mRouteColor;
    private Options mOptions;
    private OnStoreClickListener mStoresListener;
    private RetailMap mRetailMap;
    private State mState;

    private int mBalloonLayoutResId;
    private StoreCalloutView mBalloonView;
    private Store mClickedStore;
    private int mCloseRouteLayoutResId;
    private ActionPanelView mCloseRouteView;
    private int mCloseRouteGravity;
    private int mCloseRouteXOffset, mCloseRouteYOffset;

    private int mDifferentFloorsErrorStringId;
    private int mRouteNotAvailableErrorStringId;

    private IndoorMapViewPresenter mPresenter;
    private long mLastValidUserLocationReceivedTimestamp;
    private boolean mIsTrackUserEnabled;

    public IndoorMapView(Context context) {
        super(context);
        init(context);
    }

    public IndoorMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndoorMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            // Software rendering is set for the whole view hierarchy under this view.
            setLayerType(LAYER_TYPE_SOFTWARE, null);

            setBalloonLayoutResId(R.layout.ilm_balloon);
            setCloseRouteLayout(R.layout.ilm_close_route);
            setDifferentFloorsErrorStringId(R.string.ilm_error_different_floors);
            setRouteNotAvailableErrorStringId(R.string.ilm_error_graph_not_found);

            //Default options
            mOptions = Options.defaultOptions();

            // EMPTY until the first successful loadRetailMap call. setOptions is only allowed in
            // this state.
            mState = State.EMPTY;

            //Presenter
            mPresenter = new IndoorMapViewPresenter(this);

            //Map
            mMapImageView = new MapImageView(context);
            //ToDo check different orientations
            mCloseRouteGravity = Gravity.FILL_VERTICAL;

            addView(mMapImageView);
        }
    }

    /**
     * Sets this indoor map view options.
     * <p>
     * This method should be called before {@link IndoorMapView#setRetail(Retail, MapViewLoadListener)}.
     *
     * @param options indoor map view options
     */
    public void setOptions(Options options) {
        //Even if the state is not EMPTY, does not mean that a retail-map is
        //already set. We do not allow runtime changes
        if (mState != State.EMPTY) {
            throw new UnsupportedOperationException("You can not change the map options after loading it");
        }
        mOptions = options;
    }

    /**
     * Sets a new retail for mapping to this view.
     *
     * @param retail retail information
     */
    public void setRetail(Retail retail) {
        setRetail(retail, null);
    }

    /**
     * Sets a new retail for mapping to this view.
     *
     * @param retail   retail information
     * @param listener listener for load feedback
     */
    public void setRetail(Retail retail, MapViewLoadListener listener) {
        // Loading changes child views, so it must run on the main thread. setRetailById skips this
        // check.
        Validator.mainThread(MAIN_THREAD_VALIDATION_TAG);

        mPresenter.loadRetail(retail, listener);
    }

    public void setRetailById(String id, MapViewLoadListener listener) {
        Retail retail = new Retail();
        retail.setId(id);
        mPresenter.loadRetail(retail, listener);
    }

    public void setRetailMap(RetailMap retailMap) {
        mPresenter.setRetailMap(retailMap);
    }

    /**
     * Sets the next floor for rendering on map view, if there is one.
     */
    public void setNextFloor() {
        Validator.mainThread(MAIN_THREAD_VALIDATION_TAG);

        mPresenter.nextFloor();
    }

    /**
     * Sets the previous floor for rendering on map view, if there is one.
     */
    public void setPreviousFloor() {
        Validator.mainThread(MAIN_THREAD_VALIDATION_TAG);

        mPresenter.previousFloor();
    }

    /**
     * Indicates if there is a next floor available.
     *
     * @return true if there is a next floor available, false otherwise.
     */
    public boolean hasNextFloor() {
        return mPresenter.hasNextFloor();
    }

    /**
     * Indicates if there is a previous floor available.
     *
     * @return true if there is a previous floor available, false otherwise.
     */
    public boolean hasPreviousFloor() {
        return mPresenter.hasPreviousFloor();
    }

    /**
     * Indicates if there a retail has been loaded into this view.
     *
     * @return true if a retail is loaded, false otherwise.
     */
    public boolean isRetailLoaded() {
        return mPresenter.hasRetail();
    }

    /**
     * Indicates if a retail map has been loaded into this view.
     *
     * @return true if a retail map is loaded, false otherwise.
     */
    public boolean hasRetailMapLoaded() {
        return mRetailMap != null;
    }

    /**
     * Load a retail map into this view.
     *
     * @param retailMap retail map with all information loaded, including its Svg object.
     */
    public void loadRetailMap(final RetailMap retailMap,
                              final RetailMapImage mapSvgObjectManager)
            throws RetailMapImageInvalidException {

        setVisibility(View.INVISIBLE);

        // The state is only promoted from EMPTY to LOADED. A view that is NAVIGATING or
        // GOAL_IS_REACHED keeps that state across a floor change, so route tracking continues on
        // the new floor.
        State newStateAfterScaling = mState;
        if (mState == State.EMPTY) {
            newStateAfterScaling = State.LOADED;
        }

        // All overlay children are detached before the new map is attached, so each one is added
        // back at most once and in a fixed z-order: map, route, balloon, user position.
        unattachChildren();

        if (mMapImageView.getMapDrawable() != null) {
            mMapImageView.clearMap();
        }
        // The old map drawable has already been cleared and the children detached at this point. A
        // null argument therefore leaves the view empty and INVISIBLE when the exception is
        // thrown.
        if (retailMap == null || mapSvgObjectManager == null) {
            throw new RetailMapImageInvalidException("The RetailMap either does not possess a bitmap or it is recycled");

        } else {
            //Map
            mMapImageView.setMap(retailMap, mapSvgObjectManager);
            addView(mMapImageView);
            //Route
            if (mOptions.routeEnabled) {
                if (mRouteView == null) {
                    mRouteView = new RouteView(getContext());
                    mRouteView.setGraph(mGraph);
                    if (mRouteColor != null) {
                        mRouteView.setRouteColor(mRouteColor);
                    }
                }
                mRouteView.setMap(retailMap, mapSvgObjectManager);
                addView(mRouteView);
                if (mCloseRouteView != null) {
                    // The route view was just added on top of the close-route panel, so the panel
                    // is raised again to stay above the route.
                    bringChildToFront(mCloseRouteView);
                }
            }

            //Balloon
            if (mOptions.userInteractionEnabled) {
                // The balloon is reattached only when the selected store belongs to the floor
                // being loaded. Otherwise it stays detached but keeps its store, so it reappears
                // on returning to that floor.
                if (mClickedStore != null && mClickedStore.getRetailMapId().equals(retailMap.getId())) {
                    addView(mBalloonView);
                }
            }
            //User Position
            if (mOptions.userPositionEnabled) {
                if (mUserPositionView == null) {
                    mUserPositionView = new UserPositionView(getContext());
                }
                Location userLocation = mUserPositionView.getUserPosition();
                // The user pin is attached only when the cached position is on the floor being
                // shown.
                if (userLocation != null && userLocation.getFloor().intValue() == retailMap.getFloor()) {
                    addView(mUserPositionView);
                }
            }
            //View translation & scale
            setScaleEnabled(mOptions.zoomEnabled);
            setFlingEnabled(mOptions.translationEnabled);
            setCenterView(mMapImageView);
            centralize(mMapImageView, false);
            setVisibility(View.VISIBLE);
            // Loading a map always stops following the user. The camera is centred on the map
            // instead.
            mIsTrackUserEnabled = false;
            // The state and the current map are committed only after every child is attached, so a
            // failed load never records the new map.
            mState = newStateAfterScaling;
            mRetailMap = retailMap;
        }
        invalidate();
    }

    /**
     * Sets a listener for loading feedbacks on this view.
     *
     * @param listener listener of type {@link MapViewLoadListener}
     */
    public void setOnMapViewLoadListener(MapViewLoadListener listener) {
        mPresenter.setListener(listener);
    }

    /**
     * Sets a listener for store click signals on this view.
     *
     * @param listener listener of type {@link OnStoreClickListener}
     */
    public void setOnStoreClickListener(OnStoreClickListener listener) {
        mStoresListener = listener;
    }

    private void unattachChildren() {
        setCenterView(null);

        if (mMapImageView != null && mMapImageView.getParent() != null) {
            removeView(mMapImageView);
        }
        if (mUserPositionView != null && mUserPositionView.getParent() != null) {
            removeView(mUserPositionView);
        }
        if (mRouteView != null && mRouteView.getParent() != null) {
            removeView(mRouteView);
        }
        if (mBalloonView != null && mBalloonView.getParent() != null) {
            removeView(mBalloonView);
        }

    }

    public void clear() {
        mPresenter.release();
        unattachChildren();
        if (mMapImageView != null && mMapImageView.getMapDrawable() != null) {
            mMapImageView.clearMap();
        }
    }

    public void setUserLocation(Location userLocation) {
        if (mPresenter.isForLocation(userLocation)) {
            final long now = SystemClock.elapsedRealtime();
            // Location updates closer together than PERIOD_FOR_60_FPS (16 ms) are dropped without
            // touching any view. Example: with the last accepted update at 1000 ms, an update at
            // 1010 ms is ignored and one at 1017 ms is processed. The timestamp only advances for
            // accepted updates.
            if (now > mLastValidUserLocationReceivedTimestamp + PERIOD_FOR_60_FPS) {
                mLastValidUserLocationReceivedTimestamp = now;
                //User position
                if (mOptions.userPositionEnabled) {
                    if (mUserPositionView == null) {
                        mUserPositionView = new UserPositionView(getContext());
                    }
                    boolean isUserPositionVisible = userLocation != null && mRetailMap != null
                            && userLocation.getFloor().intValue() == mRetailMap.getFloor();
                    // The pin is attached or detached only when its visibility actually changes.
                    // This avoids adding a view that already has a parent, which would throw. The
                    // cached position is updated either way, so onTraceRouteClick can use it
                    // later.
                    if (mUserPositionView.getParent() == null) {
                        if (isUserPositionVisible) {
                            addView(mUserPositionView);
                        }
                    } else {
                        if (!isUserPositionVisible) {
                            removeView(mUserPositionView);
                        }
                    }
                    mUserPositionView.setUserPosition(userLocation);
                }

                //User position route
                if (mOptions.routeEnabled) {
                    // Route progress is tracked only while a route is active. A distance of 1 to 5
                    // metres counts as arrival. Above 5 metres the panel returns to route mode, so
                    // walking away after arrival resumes NAVIGATING. A distance of 0 or less
                    // changes nothing.
                    if (userLocation != null && (mState == State.NAVIGATING || mState == State.GOAL_IS_REACHED)) {

                        int distanceInMeters = mRouteView.trackRoute(
                                userLocation.getPoint(),
                                mPresenter.getFloorMap(userLocation.getFloor().intValue()));
                        if (distanceInMeters > 0 && distanceInMeters <= 5) {
                            onGoalIsReached();
                        } else if (distanceInMeters > 5) {
                            mCloseRouteView.setMessageMode(false);
                            mState = State.NAVIGATING;
                        }

                        // Following the user is turned off by any scroll (onScroll) and by every
                        // map load.
                        if (mIsTrackUserEnabled) {
                            centralize(mUserPositionView, false);
                        }
                    }
                }

                invalidate();
            }
        }
    }

    public void focusOnUserPosition() {
        centralize(mUserPositionView, false);
    }

    //////////////////////// SELECT STORE ////////////////////////

    @Override
    public void onLongPress(PointF absoluteLocation) {

    }

    @Override
    public void onPointClick(PointF absoluteLocation) {
        if (mOptions.isUserInteractionEnabled()) {
            // The LOADED, NAVIGATING and GOAL_IS_REACHED cases fall through to default, which only
            // breaks. Taps in EMPTY are ignored.
            switch (mState) {
                case LOADED:
                case NAVIGATING:
                case GOAL_IS_REACHED:
                    Store store = mMapImageView.findStoreAt(absoluteLocation);
                    if (store != null) {
                        onStoreSelected(store);
                    } else {
                        dismissBalloon();
                    }
                default:
                    break;
            }
        }
    }

    public void onStoreSelected(Store store) {
        // Tapping the store that is already selected does nothing. Stores from a floor other than
        // the one shown are also ignored, and the listener is not notified for them.
        if (!store.equals(mClickedStore) && mRetailMap != null && mRetailMap.getId().equals(store.getRetailMapId())) {

            if (mStoresListener != null) {
                mStoresListener.onStoreClick(store);
            }

            showBalloonOnStore(store);
        }
    }

    private void showBalloonOnStore(final Store store) {
        if (mBalloonLayoutResId != 0) {
            // Only one balloon exists at a time. The previous balloon is removed before a new one
            // is created.
            dismissBalloon();
            mBalloonView = new StoreCalloutView(getContext(), store, mBalloonLayoutResId);
            mBalloonView.setActionListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTraceRouteClick(store);
                }
            });
            addView(mBalloonView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

            // The store is recorded only after the balloon is added. A layout id of 0 disables
            // balloons entirely, and mClickedStore stays unchanged.
            centralize(mBalloonView, true);
            mClickedStore = store;
        }
    }

    private void onTraceRouteClick(Store store) {
        Location userLocation = mUserPositionView == null ? null : mUserPositionView.getUserPosition();
        if (mRouteView != null && mRouteView.hasGraph() && userLocation != null) {
            if (userLocation.getFloor().intValue() == mRetailMap.getFloor()) {
                dismissBalloon();

                // A result of 1 from findRoute is treated as already being at the store. In that
                // case no route panel is shown and the state goes straight to GOAL_IS_REACHED.
                if (traceRouteFromUser(store) == 1) {
                    onGoalIsReached();
                } else {
                    showHighlightStore(store);
                    showCloseRouteView();

                    centralize(mRouteView, true);
                    mIsTrackUserEnabled = true;
                    mState = State.NAVIGATING;
                }
            } else {
                // The user is on another floor. The message is formatted with the user's floor
                // name first and the displayed floor name second, and it is shown only when the
                // user's floor map is known.
                RetailMap map = mPresenter.findMapByFloor(userLocation.getFloor().intValue());
                if (map != null && mDifferentFloorsErrorStringId != 0) {
                    String errorMessage = getContext().getString(mDifferentFloorsErrorStringId);
                    mBalloonView.showDetailText(String.format(errorMessage, map.getName(), mRetailMap.getName()));
                }
            }
        } else {
            if (mRouteNotAvailableErrorStringId != 0) {
                String errorMessage = getContext().getString(mRouteNotAvailableErrorStringId);
                // The "route not available" text is shown in the balloon for 3000 ms.
                mBalloonView.showDetailTextTemporarily(errorMessage, 3_000L);
            }
        }
    }

    private void onGoalIsReached() {
        // The transition runs only once, so repeated arrival updates do not reset the panel.
        if (mState != State.GOAL_IS_REACHED) {
            if (mCloseRouteView != null) {
                mCloseRouteView.setMessageMode(true);
            }
            mState = State.GOAL_IS_REACHED;
        }
    }

    private void dismissBalloon() {
        removeView(mBalloonView);
        mBalloonView = null;
        mClickedStore = null;
    }

    private void showCloseRouteView() {
        if (mCloseRouteLayoutResId != 0) {
            if (mCloseRouteView == null) {
                // The panel is created once and reused. Gravity and offsets set after creation
                // therefore do not affect it.
                mCloseRouteView = new ActionPanelView(getContext(), mCloseRouteLayoutResId, mCloseRouteGravity, mCloseRouteXOffset, mCloseRouteYOffset);
                mCloseRouteView.setButtonsClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCloseRouteButtonClick();
                    }
                });
                addView(mCloseRouteView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, mCloseRouteGravity));
            }
            mCloseRouteView.setMessageMode(false);
            mCloseRouteView.setVisibility(View.VISIBLE);
        }

    }

    private void onCloseRouteButtonClick() {
        mRouteView.clearRoute();
        mCloseRouteView.setVisibility(View.GONE);
        dismissHighlightStore();
        // Closing the route returns to LOADED but keeps the current map and balloon state.
        mState = State.LOADED;
    }

    private void showHighlightStore(Store store) {
        mMapImageView.selectAt(store.getPoint());
    }

    private void dismissHighlightStore() {
        mMapImageView.clearSelection();
    }

    //////////////////////// ROUTING AND ACTION BUTTONS ////////////////////////

    public void setTrackUserEnabled(boolean trackUser) {
        mIsTrackUserEnabled = trackUser;
        if (trackUser) {
            focusOnUserPosition();
        }
    }

    public boolean isTrackUserEnabled() {
        return mIsTrackUserEnabled;
    }

    /**
     * Sets a new route to trace from the cached user position to the given store.
     *
     * @param destinationStore destination for route to trace.
     * @return the result of the route calculation, or -1 if there is no route view.
     */
    public int traceRouteFromUser(final Store destinationStore) {
        if (mRouteView == null) {
            return -1;
        }
        // This assumes a user position is cached. Callers inside this class check for that before
        // calling.
        PointF originPoint = mUserPositionView.getUserPosition().getPoint();
        RetailMap originRetailMap = mPresenter.getFloorMap(mUserPositionView.getUserPosition().getFloor().intValue());
        PointF destinationPoint = destinationStore.getPoint();
        RetailMap destinationRetailMap = mPresenter.getMapById(destinationStore.getRetailMapId());

        return mRouteView.findRoute(originPoint, originRetailMap, destinationPoint, destinationRetailMap);
    }

    /**
     * Sets a new route to trace from the given origin to the given destination.
     *
     * @param origin             origin for route to trace.
     * @param originRetailMap    origin map for route to trace.
     * @param destination        destination for route to trace.
     * @param destinationRetailMap destination map for route to trace.
     * @return the result of the route calculation, or -1 if there is no route view.
     */
    public int traceRoute(final PointF origin,
                          final RetailMap originRetailMap,
                          final PointF destination,
                          final RetailMap destinationRetailMap) {
        return mRouteView == null ? -1 : mRouteView.findRoute(origin, originRetailMap, destination, destinationRetailMap);
    }



    //////////////////////// STYLINGS ////////////////////////

    public void setUserResources(
            int userPinResId,
            int userPinArrowResId,
            int userPinShadeColor) {
        if (mUserPositionView == null) {
            mUserPositionView = new UserPositionView(getContext());
        }
        mUserPositionView.setUserNavigationPin(userPinResId);
        mUserPositionView.setUserNavigationArrowPin(userPinArrowResId);
        mUserPositionView.setUserShadowColor(userPinShadeColor);
    }

    public void setCloseRouteGravity(int gravity, int xOffset, int yOffset) {
        mCloseRouteGravity = gravity;
        mCloseRouteXOffset = xOffset;
        mCloseRouteYOffset = yOffset;
    }

    public void setStoreColor(int color) {
        mMapImageView.setStoresColor(color);
    }

    public void setHighlightColor(int color) {
        mMapImageView.setHighlightColor(color);
    }

    public void setTextColor(int color) {
        mMapImageView.setTextColor(color);
    }

    public void setRouteColor(int color) {
        mRouteColor = color;
        if (mRouteView != null) {
            mRouteView.setRouteColor(color);
        }
    }

    public void setHallColor(int color) {
        mMapImageView.setHallColor(color);
    }

    public void setBalloonLayoutResId(int balloonLayoutResId) {
        mBalloonLayoutResId = balloonLayoutResId;
    }

    public void setDifferentFloorsErrorStringId(int differentFloorsErrorStringId) {
        mDifferentFloorsErrorStringId = differentFloorsErrorStringId;
    }

    public void setRouteNotAvailableErrorStringId(int routeNotAvailableErrorStringId) {
        mRouteNotAvailableErrorStringId = routeNotAvailableErrorStringId;
    }

    public void setCloseRouteLayout(int closeRouteLayoutResId) {
        mCloseRouteLayoutResId = closeRouteLayoutResId;
    }

    //////////////////////// SETTERS ////////////////////////

    /**
     * Sets the list of stores to draw on top of the map.
     *
     * @param stores list of stores to draw. The list consists of objects of kind {@linkplain Store}
     */
    public void setStores(List<Store> stores) {
        mMapImageView.setStores(stores);
    }

    public void setGraph(Graph<MapNode> graph) {
        // Kept for the route view that the first map load creates.
        mGraph = graph;
        if (mRouteView != null) {
            mRouteView.setGraph(graph);
        }
    }

    //////////////////////// TOUCH INTERACTIONS ////////////////////////

    @Override
    public void onScroll(float distanceX, float distanceY) {
        // Any manual pan stops automatic recentring on the user.
        mIsTrackUserEnabled = false;
    }

    //////////////////////// OPTIONS ////////////////////////

    public Options getOptions() {
        return mOptions;
    }

    private enum State {
        EMPTY, LOADED, NAVIGATING, GOAL_IS_REACHED
    }

    public interface OnStoreClickListener {
        void onStoreClick(Store store);
    }

    /**
     * An options object for configuring an {@link IndoorMapView}
     */
    public static class Options {

        private boolean userInteractionEnabled;
        private boolean zoomEnabled;
        private boolean translationEnabled;
        private boolean routeEnabled;
        private boolean userPositionEnabled;

        public boolean isUserInteractionEnabled() {
            return userInteractionEnabled;
        }

        /**
         * Enable or Disable user interaction on map view.<br/>
         * By default, it is enabled.
         *
         * @param enabled if enabled, the map view will respond to user interactions as taps, allowing it to
         *                show/hide {@linkplain StoreCalloutView}s for tapped {@linkplain Store}s
         */
        public void setUserInteractionEnabled(boolean enabled) {
            this.userInteractionEnabled = enabled;
        }

        public boolean isZoomEnabled() {
            return zoomEnabled;
        }

        /**
         * Handles actions between the user and the map view for ZOOM gestures.<br/>
         * By default, it is enabled.
         *
         * @param enabled true if zoom gestures are enabled, false otherwise.
         */
        public void setZoomEnabled(boolean enabled) {
            this.zoomEnabled = enabled;
        }

        public boolean isTranslationEnabled() {
            return translationEnabled;
        }

        /**
         * Handles actions between the user and the map view for TRANSLATION gestures.<br/>
         * By default, it is enabled.
         *
         * @param enabled true if translation gestures are enabled, false otherwise.
         */
        public void setTranslationEnabled(boolean enabled) {
            this.translationEnabled = enabled;
        }

        public boolean isRouteEnabled() {
            return routeEnabled;
        }

        /**
         * Shows or hide a route between the user position and the store for which he tapped.<br/>
         * By default, it is enabled.
         *
         * @param enabled true if routing is enabled, false otherwise.
         */
        public void setRouteEnabled(boolean enabled) {
            this.routeEnabled = enabled;
        }

        /**
         * Creates the default options, with every feature enabled.
         *
         * @return an new instance of the default options
         */
        public static Options defaultOptions() {
            Options options = new Options();
            options.userInteractionEnabled = true;
            options.zoomEnabled = true;
            options.translationEnabled = true;
            options.routeEnabled = true;
            options.userPositionEnabled = true;
            return options;
        }
    }
}
