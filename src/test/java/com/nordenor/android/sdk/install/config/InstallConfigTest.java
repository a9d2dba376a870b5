package com.nordenor.android.sdk.install.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallConfigTest {

    @Test
    public void readsTheShippedSettings() {
        InstallConfig config = new InstallConfig();
        assertEquals("default", config.getSetting("name"));
        assertNull(config.getSetting("missing"));
    }
}
