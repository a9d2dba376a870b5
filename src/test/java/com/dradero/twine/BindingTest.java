package com.dradero.twine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
  private final Context ctx = RuntimeEnvironment.getApplication();
  private final SharedPreferences settings = ctx.getSharedPreferences("WR_SDK_SETTINGS", 0);

  @Test
  public void initSetsTheTestFlagAndSettingsThenStartsTheScansThatStopScanStops() {
    Binding.init(ctx, true, "tag", "token", true, 20);
    assertEquals("1", settings.getString("test", null));
    assertTrue(settings.getBoolean("wifi_only", false));
    assertEquals(20, settings.getInt("signal_queue_size", 0));
    assertEquals("token", settings.getString("token", null));
    String[] scans = {"location_scan", "signal_scan", "device_scan"};
    for (String scan : scans) assertTrue(settings.getBoolean(scan, false));
    Binding.stopScan(ctx);
    for (String scan : scans) assertFalse(settings.getBoolean(scan, true));
    Binding.init(ctx, false, "tag", "token", null, null);
    assertFalse(settings.contains("test"));
  }

  @Test
  public void messagesAreSentAsTestDataOnlyInTestMode() throws JSONException {
    Binding.init(ctx, true, "tag", "token", null, null);
    Binding.demographicsMessage(ctx, "1990", null);
    Binding.init(ctx, false, "tag", "token", null, null);
    Binding.identityMessage(ctx, "player@example.com");
    JSONArray queue = new JSONArray(settings.getString("queue", "[]"));
    assertEquals("demographics", queue.getJSONObject(0).getString("type"));
    assertEquals("1990", queue.getJSONObject(0).getString("birth_year"));
    assertFalse(queue.getJSONObject(0).has("gender"));
    assertTrue(queue.getJSONObject(0).getBoolean("test"));
    assertEquals("player@example.com", queue.getJSONObject(1).getString("email"));
    assertFalse(queue.getJSONObject(1).getBoolean("test"));
  }
}
