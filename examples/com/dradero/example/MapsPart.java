// The maps part of the start: retails, images, floor maps, SVG map images and stores from the stand-in maps server, and the indoor map view on them.
package com.dradero.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornera.android.core.communication.listeners.ImageRequestListener;
import com.nornera.android.core.exception.NorneRaAPIException;
import com.nornera.android.location.InLoco;
import com.nornera.android.location.InLocoOptions;
import com.nornera.android.location.core.communication.listeners.RetailMapImageRequestListener;
import com.nornera.android.location.core.communication.listeners.RetailMapsRequestListener;
import com.nornera.android.location.core.communication.listeners.RetailsRequestListener;
import com.nornera.android.location.core.communication.listeners.StoresRequestListener;
import com.nornera.android.location.maps.MapViewLoadListener;
import com.nornera.android.location.maps.views.IndoorMapView;
import com.nornera.android.location.models.Location;
import com.nornera.android.location.models.Retail;
import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

import stubserver.MapsRoutes;
import stubserver.StubServer;

public final class MapsPart {
    private static final AtomicInteger pending = new AtomicInteger();

    private MapsPart() {
    }

    public static void run(Activity activity) throws Exception {
        StubServer.start();
        InLocoOptions options = new InLocoOptions();
        options.setMapsKey(MapsRoutes.MAPS_KEY);
        options.setMapsSecret(MapsRoutes.MAPS_SECRET);
        InLoco.init(activity, options);

        pending.set(7);
        InLoco.requestRetails(activity, new RetailsRequestListener() {
            @Override
            public void onRequestFinished(List<Retail> retails) {
                StringBuilder ids = new StringBuilder();
                for (Retail retail : retails) {
                    ids.append(' ').append(retail.getId());
                }
                answer("retails:" + ids);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException e) {
                answer("retails failed: " + e.getMessage());
            }
        });
        InLoco.requestRetailImage(activity, "101", image("retail image"));
        InLoco.requestRetailImageThumbnail(activity, "101", image("retail thumbnail"));
        InLoco.requestMaps(activity, "101", maps());
        InLoco.requestMaps(activity, "999", maps());
        InLoco.requestMapImage(activity, "101", "201", new RetailMapImageRequestListener() {
            @Override
            public void onRequestFinished(RetailMapImage image) {
                answer("map image 201: " + image.getWidth() + "x" + image.getHeight() + ", " + image.getStoreIdAt(new PointF(60, 40)) + " at (60, 40)");
            }

            @Override
            public void onRequestFailed(NorneRaAPIException e) {
                answer("map image failed: " + e.getMessage());
            }
        });
        InLoco.requestStores(activity, "101", Locale.getDefault(), new StoresRequestListener() {
            @Override
            public void onRequestFinished(List<Store> stores) {
                StringBuilder names = new StringBuilder();
                for (Store store : stores) {
                    names.append(' ').append(store.getName()).append(" (map ").append(store.getRetailMapId()).append(')');
                }
                answer("stores:" + names);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException e) {
                answer("stores failed: " + e.getMessage());
            }
        });
        await(() -> pending.get() == 0);

        final IndoorMapView view = new IndoorMapView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        IndoorMapView.Options viewOptions = IndoorMapView.Options.defaultOptions();
        viewOptions.setZoomEnabled(false);
        view.setOptions(viewOptions);
        final AtomicInteger shown = new AtomicInteger();
        final List<RetailMap>[] floors = new List[1];
        view.setRetailById("101", new MapViewLoadListener() {
            @Override
            public void onRetailLoadFinished(Retail retail, List<RetailMap> retailMaps) {
                System.out.println("maps: the view loaded retail " + retail.getId() + " with " + retailMaps.size() + " floors");
                floors[0] = retailMaps;
                view.setNextFloor();
            }

            @Override
            public void onRetailMapLoadFinished(RetailMap retailMap) {
                System.out.println("maps: the view shows " + retailMap.getName());
                shown.incrementAndGet();
            }

            @Override
            public void onLoadError(NorneRaAPIException e) {
                System.out.println("maps: the view reports " + e.getMessage());
            }
        });
        await(() -> shown.get() == 1);
        view.setStoreColor(Color.rgb(0xFF, 0xCC, 0x80));
        view.setHallColor(Color.LTGRAY);
        view.setUserLocation(new Location.LocationBuilder().withRetailId("101").withX(40f).withY(150f).withFloor(0).withPrecision(2.0).build());
        await(() -> {
            view.onPointClick(new PointF(60, 40));
            return view.findViewById(android.R.id.text1) != null;
        });
        System.out.println("maps: a tap opened the balloon of " + ((TextView) view.findViewById(android.R.id.text1)).getText());
        // the route needs the navigation graph, which loads after the stores
        await(() -> view.traceRoute(new PointF(40, 150), floors[0].get(0), new PointF(100, 65), floors[0].get(0)) > 0);
        view.findViewById(android.R.id.button1).performClick();
        System.out.println("maps: route traced, close-route panel "
                + (view.findViewById(android.R.id.button3).isShown() ? "shown" : "hidden"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.setUserLocation(new Location.LocationBuilder().withRetailId("101").withX(100f).withY(100f).withFloor(0).withPrecision(2.0).build());
        System.out.println("maps: at the bookshop the panel says " + (view.findViewById(android.R.id.message).getVisibility() == View.VISIBLE
                ? ((TextView) view.findViewById(android.R.id.message)).getText() : "nothing"));
        view.findViewById(android.R.id.button3).performClick();

        // the user is upstairs: a route from the user is refused on the ground floor
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        view.setUserLocation(new Location.LocationBuilder().withRetailId("101").withX(40f).withY(150f).withFloor(1).withPrecision(2.0).build());
        view.onPointClick(new PointF(60, 40));
        View balloon = view.getChildAt(view.getChildCount() - 1);
        balloon.findViewById(android.R.id.button1).performClick();
        System.out.println("maps: from another floor the balloon says " + ((TextView) balloon.findViewById(android.R.id.text2)).getText());
        view.setNextFloor();
        await(() -> shown.get() == 2);
        System.out.println("maps: next floor " + view.hasNextFloor() + ", previous floor " + view.hasPreviousFloor());
        view.clear();

        // a retail without a navigation graph: the view reports that no route is available
        IndoorMapView noGraph = new IndoorMapView(activity);
        pending.set(1);
        noGraph.setRetailById("102", new MapViewLoadListener() {
            @Override
            public void onRetailLoadFinished(Retail retail, List<RetailMap> retailMaps) {
                noGraph.setNextFloor();
            }

            @Override
            public void onRetailMapLoadFinished(RetailMap retailMap) {
            }

            @Override
            public void onLoadError(NorneRaAPIException e) {
                System.out.println("maps: retail 102 reports " + e.getClass().getSimpleName() + ": " + e.getMessage());
                pending.decrementAndGet();
            }
        });
        await(() -> pending.get() == 0);
        noGraph.clear();
    }

    private static void answer(String text) {
        System.out.println("maps: " + text);
        pending.decrementAndGet();
    }

    private static ImageRequestListener image(final String what) {
        return new ImageRequestListener() {
            @Override
            public void onRequestFinished(Bitmap bitmap) {
                answer(what + ": " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            @Override
            public void onRequestFailed(NorneRaAPIException e) {
                answer(what + " failed: " + e.getMessage());
            }
        };
    }

    private static RetailMapsRequestListener maps() {
        return new RetailMapsRequestListener() {
            @Override
            public void onRequestFinished(List<RetailMap> retailMaps) {
                StringBuilder names = new StringBuilder();
                for (RetailMap map : retailMaps) {
                    names.append(' ').append(map.getName()).append(" (floor ").append(map.getFloor()).append(')');
                }
                answer("maps:" + names);
            }

            @Override
            public void onRequestFailed(NorneRaAPIException e) {
                answer("maps failed: " + e.getMessage());
            }
        };
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
