package com.nornera.android.core.serialization.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.nornera.android.core.config.DataControllerConfig;
import com.nornera.android.core.exception.InvalidMappingException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonableModelTest
{
    @Test
    public void configKeysAreReadAndWrittenAndAbsentKeysKeepTheirValues() throws Exception
    {
        DataControllerConfig config = new DataControllerConfig();
        config.parseFromJSON(new JSONObject("{\"enabled\":false,\"max_db_rows\":20,\"tt_interval\":60000,\"unknown\":1}"));

        assertFalse(config.isEnabled());
        assertEquals(20, config.getMaxDatabaseRows());
        assertEquals(60000L, config.getTentativeTransmissionsInterval());
        // Not in the JSON: the default stays.
        assertEquals(10, config.getMaxMemorySize());

        JSONObject written = config.parseToJSON();
        assertEquals(20, written.getInt("max_db_rows"));
        assertEquals(10, written.getInt("max_mem_size"));
        assertFalse(written.getBoolean("enabled"));
    }

    @Test(expected = InvalidMappingException.class)
    public void valueOfTheWrongTypeIsAnInvalidMapping() throws Exception
    {
        new DataControllerConfig(new JSONObject("{\"max_db_rows\":\"many\"}"));
    }
}
