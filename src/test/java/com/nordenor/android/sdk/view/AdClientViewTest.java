package com.nordenor.android.sdk.view;

import static com.nordenor.android.sdk.Waiter.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.nordenor.android.sdk.listeners.ClientAdListener;
import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdClientViewTest {
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final ClientAdListener listener = new ClientAdListener() {
        @Override public void onReceivedAd(AbstractAdClientView view) { events.add("received"); }
        @Override public void onFailedToReceiveAd(AbstractAdClientView view) { events.add("failed"); }
        @Override public void onShowAdScreen(AbstractAdClientView view) { events.add("show"); }
        @Override public void onLoadingAd(AbstractAdClientView view, String message) { events.add("loading"); }
        @Override public void onClosedAd(AbstractAdClientView view) { events.add("closed"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Map<ParamsType, Object> config(String placement) {
        TargetingParams targeting = new TargetingParams();
        targeting.setGender(Gender.MALE);
        Map<ParamsType, Object> config = new HashMap<>();
        config.put(ParamsType.AD_SERVER_URL, StubServer.start() + "/adserver.example/ad");
        config.put(ParamsType.AD_PLACEMENT_KEY, placement);
        config.put(ParamsType.TARGETING_PARAMS, targeting);
        return config;
    }

    @Test
    public void bannerOpensItsAdAndRefreshes() {
        AdClientView banner = new AdClientView(activity);
        banner.addClientAdListener(listener);
        Map<ParamsType, Object> config = config("top");
        config.put(ParamsType.TEXT_ALIGN, "center");
        config.put(ParamsType.REFRESH_INTERVAL, 30);
        banner.setConfiguration(config);
        activity.setContentView(banner);
        banner.load();
        waitFor("banner", () -> events.contains("received"));
        TextView text = (TextView) banner.getChildAt(0);
        String first = text.getText().toString();
        assertTrue(first, first.matches("BANNER ad \\d+ for top gender MALE"));
        assertEquals(Gravity.CENTER, text.getGravity());
        assertTrue(banner.isAdLoaded());
        text.performClick();
        assertEquals("https://adserver.example/click/top", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor("refresh", () -> events.size() == 5);
        assertEquals(Arrays.asList("loading", "received", "show", "loading", "received"), events);
        assertTrue(text.getText().toString().matches("BANNER ad \\d+ for top gender MALE"));
        assertFalse(first.equals(text.getText().toString()));
    }

    @Test
    public void bannerWithoutAdFails() {
        AdClientView banner = new AdClientView(activity);
        banner.addClientAdListener(listener);
        banner.setConfiguration(config("fail here"));
        banner.load();
        waitFor("failure", () -> events.contains("failed"));
        assertFalse(banner.isAdLoaded());
    }
}
