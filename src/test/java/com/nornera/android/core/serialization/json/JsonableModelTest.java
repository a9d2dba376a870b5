package com.nornera.android.core.serialization.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nornera.android.core.exception.InvalidMappingException;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonableModelTest
{
    @Test
    public void annotatedFieldsAreReadAndWrittenUnderTheirKeys() throws Exception
    {
        Shop shop = new Shop();
        shop.parseFromJSON(new JSONObject("{\"name\":\"Corner\",\"floors\":3,\"opened\":1700000000000,\"rating\":4.5,"
                + "\"open\":true,\"area\":{\"size\":120},\"areas\":[{\"size\":1},{\"size\":2}],\"unknown\":\"ignored\"}"));

        assertEquals("Corner", shop.name);
        assertEquals(3, shop.floors);
        assertEquals(1700000000000L, shop.opened);
        assertEquals(4.5f, shop.rating, 0f);
        assertEquals(120, shop.area.size);
        assertEquals(2, shop.areas.get(1).size);
        assertNull(shop.closing);

        JSONObject written = shop.parseToJSON();
        assertEquals("Corner", written.getString("name"));
        assertEquals(true, written.getBoolean("open"));
        assertEquals(1, written.getJSONArray("areas").getJSONObject(0).getInt("size"));
        assertEquals(120, written.getJSONObject("area").getInt("size"));
    }

    @Test
    public void absentKeysLeaveTheirFieldsAlone() throws Exception
    {
        Shop shop = new Shop();
        shop.name = "kept";
        shop.floors = 7;

        shop.parseFromJSON(new JSONObject("{\"open\":true}"));

        assertEquals("kept", shop.name);
        assertEquals(7, shop.floors);
    }

    @Test(expected = InvalidMappingException.class)
    public void valueOfTheWrongTypeIsAnInvalidMapping() throws Exception
    {
        new Shop().parseFromJSON(new JSONObject("{\"floors\":\"many\"}"));
    }

    public static class Shop extends JsonableModel
    {
        @JsonField(key = "name")
        private String name;
        @JsonField(key = "floors")
        private int floors;
        @JsonField(key = "opened")
        private long opened;
        @JsonField(key = "rating")
        private float rating;
        @JsonField(key = "closing")
        private Double closing;
        @JsonField(key = "open")
        private boolean open;
        @JsonField(key = "area")
        private Area area;
        @JsonField(key = "areas")
        private List<Area> areas;
    }

    public static class Area extends JsonableModel
    {
        @JsonField(key = "size")
        private int size;
    }
}
