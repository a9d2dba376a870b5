package com.dradero.tlplib.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * How big a banner is on screen.
 */
public abstract class BannerMode {
  abstract FrameLayout.LayoutParams layoutParams();

  /**
   * As big as the banner view wants to be.
   */
  public static class WrapContent extends BannerMode {
    public static final WrapContent instance = new WrapContent();

    private WrapContent() {}

    @Override FrameLayout.LayoutParams layoutParams() {
      return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * A width x height box in pixels.
   */
  public static class FixedSize extends BannerMode {
    public final int width, height;

    public FixedSize(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Override FrameLayout.LayoutParams layoutParams() {
      return new FrameLayout.LayoutParams(width, height);
    }
  }
}
