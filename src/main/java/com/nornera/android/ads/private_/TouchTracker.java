package com.nornera.android.ads.private_;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks the touches on a view.
 */
public class TouchTracker {

  private long lastTouchTime;

  private View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Only the end of a touch counts, so a press that is still held does not mark the view as
      // touched.
      if(event.getAction() == MotionEvent.ACTION_UP) {
        lastTouchTime = SystemClock.elapsedRealtime();
      }
      // Returning false leaves the event unconsumed, so the view still handles clicks normally.
      return false;
    }
  };

  public TouchTracker(View view) {
    attachTo(view);
  }

  /**
   * Attaches the tracker's {@link View.OnTouchListener} to a specified {@link View}
   * @param view {@link View} to be attached to the tracker
   */
  public void attachTo(View view) {
    view.setOnTouchListener(touchListener);
  }

  /**
   * Determines whether the view is or not recently touched
   * @return false in case no touch has been registered at all or the last touch happened 2000 milliseconds ago or more
   */
  public boolean wasRecentlyTouched() {
    // Before any touch, lastTouchTime is 0, and elapsedRealtime since boot is almost always at
    // least 2000ms, so the result is false.
    return SystemClock.elapsedRealtime() - lastTouchTime < 2000L;
  }

}
