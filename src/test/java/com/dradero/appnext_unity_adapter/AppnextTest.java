package com.dradero.appnext_unity_adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;
import com.dradero.Calls;
import com.solrarel.appnext.R;
import com.unity3d.player.UnityPlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppnextTest {
  private final Calls calls = new Calls();
  private final Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

  public AppnextTest() {
    AppNextAdBridge.init();
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void bannerFillsItsLayoutFromTheAdAndReportsLoadedAfterTheIcon() throws InterruptedException {
    AppNextBanner banner = new AppNextBanner(false, "placement", calls.of(IBannerListener.class));
    banner.load();
    assertEquals(List.of("loaded()"), calls.await(1));
    assertEquals("Ad 1 of placement", text(R.id.title));
    assertEquals("4.5", text(R.id.rating));
    assertEquals("Install", text(R.id.install));
    assertNotNull(((ImageView) activity.findViewById(R.id.icon)).getDrawable());
    banner.setVisibility(true);
    activity.findViewById(R.id.click).performClick();
    assertEquals(List.of("loaded()", "click()"), calls.list);
  }

  @Test
  public void interstitialLoadsShowsAndCloses() {
    AppNextInterstitial ad = AppNextInterstitial.create("placement", calls.of(IInterstitialAdListener.class));
    assertFalse(ad.ready());
    ad.load();
    assertTrue(ad.ready());
    ad.show();
    assertEquals(List.of("adLoaded(interstitial)", "adOpened()", "adClosed()"), calls.list);
  }

  @Test
  public void onlyTheNoAdsErrorBecomesNoAd() {
    AppNextInterstitial ad = AppNextInterstitial.create("", calls.of(IInterstitialAdListener.class));
    ad.load();
    ad.show();
    assertEquals(List.of("noAd()", "adError(Ad not loaded)"), calls.list);
  }

  @Test
  public void rewardedVideoEndsBeforeItCloses() {
    AppNextRewardedVideo ad = AppNextRewardedVideo.create("placement", calls.of(IRewardedVideoAdListener.class));
    ad.load();
    ad.show();
    assertEquals(List.of("adLoaded(video)", "adOpened()", "videoEnded()", "adClosed()"), calls.list);
  }
}
