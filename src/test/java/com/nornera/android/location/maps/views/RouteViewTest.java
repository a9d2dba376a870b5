package com.nornera.android.location.maps.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.private_.Graph;
import com.nornera.android.location.private_.MapNode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RouteViewTest {

    private static final File RETAIL = new File("stubs/stubserver/maps/retail_101");

    @Test
    public void aRouteToAnotherFloorIsDrawnThereFromTheStairs() throws Exception {
        RetailMap ground = new RetailMap(new JSONObject().put("id", "201").put("floor", 0));
        RetailMap first = new RetailMap(new JSONObject().put("id", "202").put("floor", 1));
        JSONObject graph = new JSONObject(new String(Files.readAllBytes(new File(RETAIL, "navigation_graph.json").toPath()), StandardCharsets.UTF_8));
        RouteView view = new RouteView(RuntimeEnvironment.getApplication());
        view.setGraph(new Graph<>(MapNode.buildGraph(MapNode.parseNodes(graph))));
        view.setMap(ground, new RetailMapImage(new FileInputStream(new File(RETAIL, "map_201.svg"))));
        assertTrue(view.findRoute(new PointF(40, 150), ground, new PointF(240, 235), first) > 0);

        // the floor changes to the route's end
        view.setMap(first, new RetailMapImage(new FileInputStream(new File(RETAIL, "map_202.svg"))));
        Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        boolean routeShown = false;
        for (int x = 230; x <= 270; x++) {
            routeShown |= drawn.getPixel(x, 150) == Color.RED;
        }
        assertTrue("the first floor's part is drawn", routeShown);
        for (int i = 1; i <= 24; i++) {
            // points of the line from (0, 0) to the stairs, short of where it crosses the route
            assertFalse("nothing leads from the map's corner to the stairs", drawn.getPixel(365 * i / 40, 215 * i / 40) == Color.RED);
        }
    }
}
