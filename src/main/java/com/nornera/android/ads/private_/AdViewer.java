package com.nornera.android.ads.private_;

import android.app.Activity;
import android.view.View;

/**
 * Shows an ad full screen inside the {@link com.nornera.android.ads.AdActivity}.
 */
public interface AdViewer
{
  void attach(Activity activity);

  View createView();

  void start();

  /**
   * @return true when the back press was consumed
   */
  boolean onBackPressed();
}
