package com.nornera.android.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.exception.InvalidFloorException;
import com.nornera.android.location.exception.RouteUnavailableException;
import com.nornera.android.location.maps.MapViewLoadListener;
import com.nornera.android.location.maps.views.IndoorMapView;
import com.nornera.android.location.maps.views.MapImageView;
import com.nornera.android.location.maps.views.UserPositionView;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;
import com.nornera.android.location.private_.NavigationIconResources;
import com.nornera.android.location.private_.XmlElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.MapsRoutes;
import stubserver.StubServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class IndoorMapViewTest {

    /** Records what the view reports while it loads. */
    static final class Recorder implements MapViewLoadListener {
        volatile List<RetailMap> maps;
        final List<RetailMap> shown = new ArrayList<>();
        final List<NorneRaAPIException> errors = new ArrayList<>();

        @Override
        public void onRetailLoadFinished(Retail retail, List<RetailMap> retailMaps) {
            maps = retailMaps;
        }

        @Override
        public void onRetailMapLoadFinished(RetailMap retailMap) {
            shown.add(retailMap);
        }

        @Override
        public void onLoadError(NorneRaAPIException e) {
            errors.add(e);
        }
    }

    private Context context;
    private IndoorMapView view;
    private Recorder recorder;

    @Before
    public void initWithMapsCredentials() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        LocationTestSupport.resetProcess(context);
        InLocoOptions options = new InLocoOptions();
        options.setMapsKey(MapsRoutes.MAPS_KEY);
        options.setMapsSecret(MapsRoutes.MAPS_SECRET);
        InLoco.init(context, options);
        view = new IndoorMapView(context);
        recorder = new Recorder();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(10);
        }
    }

    /** Loads the retail by id and shows its lowest floor. */
    private void showGroundFloor(String retailId) throws Exception {
        view.setRetailById(retailId, recorder);
        await(() -> recorder.maps != null);
        view.setNextFloor();
        await(() -> recorder.shown.size() == 1);
    }

    private static Location at(String retailId, float x, float y, int floor) {
        return new Location.LocationBuilder().withRetailId(retailId).withX(x).withY(y).withFloor(floor).withPrecision(2.0).build();
    }

    private View panel(int id) {
        return view.findViewById(id);
    }

    private <T extends View> T child(Class<T> type) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (type.isInstance(view.getChildAt(i))) {
                return type.cast(view.getChildAt(i));
            }
        }
        return null;
    }

    /** Taps a store once the stores have arrived, and returns its balloon's name view. */
    private TextView tapStore(float x, float y) throws Exception {
        await(() -> {
            view.onPointClick(new PointF(x, y));
            return view.findViewById(android.R.id.text1) != null;
        });
        return view.findViewById(android.R.id.text1);
    }

    @Test
    public void aRetailLoadedByIdShowsItsFloorsInOrder() throws Exception {
        showGroundFloor("101");
        assertEquals(0, recorder.maps.get(0).getFloor());
        assertEquals("201", recorder.shown.get(0).getId());
        assertTrue(view.hasNextFloor());
        assertFalse(view.hasPreviousFloor());

        view.setNextFloor();
        await(() -> recorder.shown.size() == 2);
        assertEquals("202", recorder.shown.get(1).getId());
        view.setNextFloor();
        await(() -> !recorder.errors.isEmpty());
        assertTrue(recorder.errors.get(0) instanceof InvalidFloorException);
    }

    @Test
    public void aSecondRetailAsksForItsOwnFloors() throws Exception {
        showGroundFloor("101");
        Recorder second = new Recorder();
        view.setRetailById("102", second);
        assertFalse(view.hasNextFloor());
        assertFalse(view.hasPreviousFloor());
        await(() -> second.maps != null);
        view.setNextFloor();
        await(() -> second.shown.size() == 1);
        assertEquals("203", second.shown.get(0).getId());
    }

    @Test
    public void aRetailObjectShowsItsStoresAndATapOpensTheBalloon() throws Exception {
        final List<Store> clicked = new ArrayList<>();
        view.setOnStoreClickListener(clicked::add);
        Retail retail = new Retail();
        retail.setId("101");
        view.setRetail(retail);
        view.setOnMapViewLoadListener(recorder);
        RetailMap ground = new RetailMap(new JSONObject().put("id", "201").put("floor", 0));
        await(() -> {
            view.setRetailMap(ground);
            return !recorder.shown.isEmpty();
        });

        assertEquals("Bookshop", tapStore(60, 40).getText().toString());
        assertEquals("Bookshop", clicked.get(0).getName());
    }

    @Test
    public void aRouteFromTheUserIsTracedFollowedAndClosed() throws Exception {
        showGroundFloor("101");
        view.setUserLocation(at("101", 40, 150, 0));
        assertTrue("the user is shown on the floor shown", child(UserPositionView.class) != null);
        await(() -> view.traceRoute(new PointF(40, 150), recorder.maps.get(0), new PointF(300, 65), recorder.maps.get(0)) > 0);

        tapStore(100, 235);
        view.findViewById(android.R.id.button1).performClick();
        assertEquals(View.VISIBLE, panel(android.R.id.button1).getVisibility());
        assertEquals(View.GONE, panel(android.R.id.message).getVisibility());

        // the user walks into the pharmacy: the goal is reached
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.setUserLocation(at("101", 100, 200, 0));
        assertEquals(View.VISIBLE, panel(android.R.id.message).getVisibility());

        panel(android.R.id.button3).performClick();
        assertEquals(View.GONE, ((View) panel(android.R.id.button3).getParent().getParent()).getVisibility());
    }

    @Test
    public void aRouteFromAnotherFloorOrWithoutAGraphIsRefusedInTheBalloon() throws Exception {
        showGroundFloor("101");
        view.setUserLocation(at("101", 40, 150, 1));
        assertTrue("the user is not shown on another floor", child(UserPositionView.class) == null);
        await(() -> view.traceRoute(new PointF(40, 150), recorder.maps.get(0), new PointF(300, 65), recorder.maps.get(0)) > 0);
        tapStore(60, 40);
        view.findViewById(android.R.id.button1).performClick();
        assertEquals("You are on First floor, so the route is not drawn on Ground floor.",
                ((TextView) view.findViewById(android.R.id.text2)).getText().toString());

        view.clear();
        view = new IndoorMapView(context);
        recorder = new Recorder();
        showGroundFloor("102");
        await(() -> !recorder.errors.isEmpty());
        assertTrue(recorder.errors.get(0) instanceof RouteUnavailableException);
        view.setUserLocation(at("102", 20, 20, 0));
        tapStore(100, 50);
        view.findViewById(android.R.id.button1).performClick();
        assertEquals("No route is available here.",
                ((TextView) view.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void coloursAreWrittenIntoTheMapAndOptionsAreFixedOnceLoaded() throws Exception {
        IndoorMapView.Options options = IndoorMapView.Options.defaultOptions();
        options.setZoomEnabled(false);
        view.setOptions(options);
        showGroundFloor("101");
        view.setStoreColor(Color.RED);
        view.setHallColor(Color.BLUE);
        RetailMapImage image = (RetailMapImage) child(MapImageView.class).getMapDrawable();
        for (XmlElement store : image.getStoreElements()) {
            assertEquals("#FF0000", store.getAttributes().get("fill"));
        }
        assertEquals("#0000FF", image.getHallElement().getAttributes().get("fill"));
        try {
            view.setOptions(options);
            throw new AssertionError("options changed after loading");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void coloursAndTheUserPinSetBeforeTheFirstMapApplyToIt() throws Exception {
        view.setRouteColor(Color.BLUE);
        view.setStoreColor(Color.RED);
        view.setUserResources(NavigationIconResources.getIconId(context),
                NavigationIconResources.getArrowIconId(context), Color.GRAY);
        showGroundFloor("101");
        RetailMapImage image = (RetailMapImage) child(MapImageView.class).getMapDrawable();
        for (XmlElement store : image.getStoreElements()) {
            assertEquals("#FF0000", store.getAttributes().get("fill"));
        }
        view.setUserLocation(at("101", 40, 150, 0));
        assertTrue(child(UserPositionView.class) != null);
    }

    /** The map's x, y and scale as the view draws it once the given time has passed. */
    private float[] drawnAfter(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        View map = child(MapImageView.class);
        return new float[]{map.getTranslationX(), map.getTranslationY(), view.getTotalScaled()};
    }

    private void touch(int action, long down, long at, float xy) {
        view.onTouchEvent(MotionEvent.obtain(down, at, action, xy, xy, 0));
    }

    /** Drags the map 80 px down-right, then double-taps it: where it is drawn before, while dragged, after the tap. */
    private float[][] dragAndDoubleTap() {
        float[] before = drawnAfter(0);
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, t, 100);
        touch(MotionEvent.ACTION_MOVE, t, t + 10, 140);
        touch(MotionEvent.ACTION_MOVE, t, t + 20, 180);
        float[] dragged = drawnAfter(0);
        touch(MotionEvent.ACTION_UP, t, t + 30, 180);
        touch(MotionEvent.ACTION_DOWN, t + 500, t + 500, 200);
        touch(MotionEvent.ACTION_UP, t + 500, t + 550, 200);
        touch(MotionEvent.ACTION_DOWN, t + 650, t + 650, 200);
        touch(MotionEvent.ACTION_UP, t + 650, t + 700, 200);
        return new float[][]{before, dragged, drawnAfter(1000)};
    }

    @Test
    public void zoomAndTranslationOptionsTurnDragAndDoubleTapOff() throws Exception {
        IndoorMapView.Options options = IndoorMapView.Options.defaultOptions();
        options.setZoomEnabled(false);
        options.setTranslationEnabled(false);
        view.setOptions(options);
        showGroundFloor("101");
        float[][] places = dragAndDoubleTap();
        assertArrayEquals(places[0], places[1], 0);
        assertArrayEquals(places[0], places[2], 0);

        view = new IndoorMapView(context);
        recorder = new Recorder();
        showGroundFloor("101");
        places = dragAndDoubleTap();
        assertEquals(places[0][0] + 80, places[1][0], 1);
        assertEquals(places[0][2] + 0.5f, places[2][2], 0.01);
    }
}
