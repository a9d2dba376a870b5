package com.nornera.android.location.maps.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.PointF;

import com.nornera.android.location.models.RetailMap;
import com.nornera.android.location.models.RetailMapImage;
import com.nornera.android.location.models.Store;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MapImageViewTest {

    private static final File RETAIL = new File("stubs/stubserver/maps/retail_101");

    private static RetailMap map(String id, int floor) throws Exception {
        return new RetailMap(new JSONObject().put("id", id).put("floor", floor));
    }

    @Test
    public void aTapFindsTheStoreOfTheShownFloorOnly() throws Exception {
        List<Store> stores = Store.parseListFromJSON(new JSONObject(
                new String(Files.readAllBytes(new File(RETAIL, "areas.json").toPath()), StandardCharsets.UTF_8)));
        MapImageView view = new MapImageView(RuntimeEnvironment.getApplication());
        view.setStores(stores);

        view.setMap(map("201", 0), new RetailMapImage(new FileInputStream(new File(RETAIL, "map_201.svg"))));
        assertEquals("Bookshop", view.findStoreAt(new PointF(60, 40)).getName());
        assertEquals("Cafe", view.findStoreAt(new PointF(300, 65)).getName());
        assertNull(view.findStoreAt(new PointF(200, 150)));

        view.setMap(map("202", 1), new RetailMapImage(new FileInputStream(new File(RETAIL, "map_202.svg"))));
        assertEquals("Toy shop", view.findStoreAt(new PointF(60, 40)).getName());
        assertEquals("Cinema", view.findStoreAt(new PointF(300, 235)).getName());
    }
}
