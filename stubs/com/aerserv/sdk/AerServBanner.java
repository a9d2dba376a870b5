// Stand-in for the AerServ ad SDK's banner view: no network; an empty placement gets no fill.
package com.aerserv.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class AerServBanner extends TextView {
  private AerServConfig config;
  private boolean loaded;

  public AerServBanner(Context context) {
    super(context);
    setBackgroundColor(0xFF00796B);
    setTextColor(0xFFFFFFFF);
    setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (loaded) config.listener.onAdClicked();
      }
    });
  }

  /**
   * With preload on, the ad loads now; otherwise on the first play.
   */
  public void configure(AerServConfig config) {
    this.config = config;
    loaded = false;
    if (config.preload) load();
  }

  private void load() {
    if (config.placement == null || config.placement.isEmpty()) {
      config.listener.onAdFailed("No ad for an empty placement");
      return;
    }
    loaded = true;
    setText("AerServ ad " + config.placement);
    config.listener.onAdLoaded();
  }

  public void show() { setVisibility(VISIBLE); }

  public void play() {
    if (config == null) return;
    if (!loaded) load();
    if (loaded) config.listener.onAdImpression();
  }

  public void pause() {}

  public void kill() {
    config = null;
    loaded = false;
  }
}
