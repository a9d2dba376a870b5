// Stand-in for the Smaato ad SDK's banner view: no network; ad space 0 gets no ad.
package com.smaato.soma;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smaato.soma.internal.requests.settings.UserSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap opens no landing page, so the state listener hears it open and close at once.
 */
public class BannerView extends TextView {
  private final AdSettings adSettings = new AdSettings();
  private final UserSettings userSettings = new UserSettings();
  private final List<AdListenerInterface> adListeners = new ArrayList<>();
  private BannerStateListener stateListener;
  private boolean autoReloadEnabled = true;
  private int autoReloadFrequency = 60;
  private final Runnable reload = new Runnable() {
    @Override public void run() { asyncLoadNewBanner(); }
  };

  public BannerView(Context context) {
    super(context);
    setBackgroundColor(0xFF6A1B9A);
    setTextColor(0xFFFFFFFF);
    setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (stateListener == null) return;
        stateListener.onWillOpenLandingPage(BannerView.this);
        stateListener.onWillCloseLandingPage(BannerView.this);
      }
    });
  }

  public AdSettings getAdSettings() { return adSettings; }
  public UserSettings getUserSettings() { return userSettings; }
  public void addAdListener(AdListenerInterface listener) { adListeners.add(listener); }
  public void setBannerStateListener(BannerStateListener listener) { stateListener = listener; }
  public void setScalingEnabled(boolean enabled) {}
  public void setLocationUpdateEnabled(boolean enabled) {}

  public void setAutoReloadFrequency(int seconds) { autoReloadFrequency = seconds; }

  public void setAutoReloadEnabled(boolean enabled) {
    autoReloadEnabled = enabled;
    removeCallbacks(reload);
    if (enabled) postDelayed(reload, autoReloadFrequency * 1000L);
  }

  /**
   * Loads the next ad now, then, with auto-reload on, again after the reload frequency.
   */
  public void asyncLoadNewBanner() {
    removeCallbacks(reload);
    boolean fill = adSettings.adspaceId != 0;
    if (fill) setText("Smaato ad " + adSettings.adspaceId + " " + adSettings.adDimension);
    for (AdListenerInterface listener : adListeners) {
      if (fill) listener.onReceiveAd(ErrorCode.NO_ERROR, null);
      else listener.onReceiveAd(ErrorCode.NO_AD_AVAILABLE, "No ad for ad space 0");
    }
    if (autoReloadEnabled) postDelayed(reload, autoReloadFrequency * 1000L);
  }
}
