// Stand-in for the Inneractive ad SDK's banner view: no network; an empty app id gets no fill.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class InneractiveAdView extends TextView {
  public interface BannerAdListener {
    void onBannerLoaded(InneractiveAdView view);
    void onBannerFailed(InneractiveAdView view, InneractiveErrorCode errorCode);
    void onBannerClicked(InneractiveAdView view);
  }

  private final String appId;
  private BannerAdListener listener;
  private boolean loaded;
  private int refreshInterval;
  private final Runnable refresh = new Runnable() {
    @Override public void run() { loadAd(); }
  };

  public InneractiveAdView(Context context, String appId) {
    super(context);
    this.appId = appId;
    setBackgroundColor(0xFFC62828);
    setTextColor(0xFFFFFFFF);
    setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (loaded) listener.onBannerClicked(InneractiveAdView.this);
      }
    });
  }

  public void setUserParams(InneractiveUserConfig config) {}
  public void setKeywords(String keywords) {}
  public void setRefreshInterval(int seconds) { refreshInterval = seconds; }
  public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

  /**
   * Loads an ad now and, with a refresh interval over 0, again after it.
   */
  public void loadAd() {
    removeCallbacks(refresh);
    loaded = appId != null && !appId.isEmpty();
    if (!loaded) {
      listener.onBannerFailed(this, InneractiveErrorCode.NO_FILL);
      return;
    }
    setText("Inneractive ad " + appId);
    listener.onBannerLoaded(this);
    if (refreshInterval > 0) postDelayed(refresh, refreshInterval * 1000L);
  }

  public void destroy() {
    removeCallbacks(refresh);
    loaded = false;
  }
}
