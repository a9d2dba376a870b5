package com.dradero.epom_unity_bridge;

import static com.nordenor.android.sdk.Waiter.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordenor.android.sdk.view.AdClientView;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/** The bridge as Unity uses it: banner and interstitial on the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class EpomBridgeTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final IUnityAdListener listener = new IUnityAdListener() {
        @Override public void onReceivedAd() { events.add("received"); }
        @Override public void onFailedToReceiveAd() { events.add("failed"); }
        @Override public void onShowAdScreen() { events.add("show"); }
        @Override public void onLoadingAd(String info) { events.add("loading"); }
        @Override public void onCloseAd() { events.add("close"); }
    };
    private String adServerUrl;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        adServerUrl = StubServer.start() + "/adserver.example/ad";
    }

    @Test
    public void bannerLoadsShowsHidesAndGoes() {
        Banner banner = new Banner("epom-top", adServerUrl, true, 0, false, true, 25, "female", listener);
        banner.load();
        waitFor("banner", () -> events.contains("received"));
        assertTrue(banner.ready());
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdClientView view = (AdClientView) content.getChildAt(content.getChildCount() - 1);
        TextView text = (TextView) view.getChildAt(0);
        assertTrue(text.getText().toString(), text.getText().toString().endsWith("for epom-top gender FEMALE"));
        assertEquals(Gravity.CENTER, text.getGravity());
        banner.setVisibility(false);
        assertEquals(View.GONE, view.getVisibility());
        banner.setVisibility(true);
        assertEquals(View.VISIBLE, view.getVisibility());
        banner.destroy();
        assertNull(view.getParent());
        assertFalse(banner.ready());
        assertEquals(Arrays.asList("loading", "received"), events);
    }

    @Test
    public void interstitialLoadsAndShowsOnce() {
        Interstitial interstitial = new Interstitial("epom-full", adServerUrl, true, false, null, null, listener);
        assertFalse(interstitial.isReady());
        interstitial.load();
        waitFor("interstitial", interstitial::isReady);
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        assertTrue(((TextView) layout.getChildAt(0)).getText().toString().startsWith("INTERSTITIAL ad "));
        layout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(interstitial.isReady());
        assertEquals(Arrays.asList("loading", "received", "close"), events);
    }
}
