package com.dradero.tlplib.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradero.tlplib.fns.Fn1;

/**
 * A banner view over the activity, at its top or bottom. Unity calls load, setVisibility and
 * destroy from its own thread; each posts its work to the UI thread.
 */
public abstract class BannerBase<A extends View> {
  protected final Activity activity;
  /**
   * Set on the UI thread by the factory; subclasses that build it themselves may set it too.
   */
  protected volatile A banner;

  /**
   * Builds the view with createBanner on the UI thread and places it; loading waits for load().
   */
  protected BannerBase(Activity activity, final boolean top, final BannerMode mode, final Fn1<A> createBanner) {
    this.activity = activity;
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        banner = createBanner.run();
        addToUI(mode, top);
      }
    });
  }

  protected abstract String TAG();

  protected abstract void loadRunsOnUiThread();

  protected void setVisibilityRunsOnUiThread(boolean visible) {
    banner.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Takes the view off the screen; banner stays set, so subclasses can still release it.
   */
  protected void beforeDestroyRunsOnUiThread() {
    ViewGroup parent = (ViewGroup) banner.getParent();
    if (parent != null) parent.removeView(banner);
  }

  /**
   * Adds banner to the activity's content, centred at the top or bottom, sized by mode.
   */
  protected void addToUI(BannerMode mode, boolean top) {
    FrameLayout.LayoutParams params = mode.layoutParams();
    params.gravity = (top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
    activity.addContentView(banner, params);
  }

  public void load() {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() { loadRunsOnUiThread(); }
    });
  }

  public void setVisibility(final boolean visible) {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() { setVisibilityRunsOnUiThread(visible); }
    });
  }

  public void destroy() {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        beforeDestroyRunsOnUiThread();
        Log.d(TAG(), "destroyed");
      }
    });
  }
}
