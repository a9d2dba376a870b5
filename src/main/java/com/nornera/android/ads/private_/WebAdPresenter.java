/*
 * Shows markup ads through a single AdWebView that showAd creates on first use, adds to the
 * content view sized for the ad type, and reuses for later ads. The web view reports back through
 * one listener, which turns load, error and url events into the parent's notifyAdLoaded,
 * notifyAdError and notifyAdClick. Every url the page tries to open is intercepted, and only those
 * marked as user clicks become ad clicks.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.R;
import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.core.AdContentListener;
import com.nornera.android.ads.core.AdContentView;
import com.nornera.android.ads.core.AdWebViewListener;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.views.AdWebView;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.ScreenHelper;
import com.nornera.android.core.util.Validator;

/**
 * Presents markup ads to the user inside an {@link AdWebView}.
 */
public class WebAdPresenter extends AdContentListener<MarkupAdvertisement> {

  private static final String tag = Logger.makeTag(WebAdPresenter.class);

  private AdWebView webView;

  private AdWebViewListener webViewListener = new AdWebViewListener() {

    // Kept per presenter, so the smart banner texture is applied once even when several ads load.
    private boolean backgroundSet;

    @Override
    public void onAdLoaded(@NonNull AdWebView adWebView) {
      AdContentView adView = WebAdPresenter.this.getContentView();
      if (adView != null) {
        if (adWebView.getAd().getAdType() == AdType.SMART_BANNER && !backgroundSet) {
          adView.setBackgroundResource(R.drawable.ilm_smart_banner_texture);
          backgroundSet = true;
        }
        // Redrawn only while attached to a window.
        if (adView.isAttachedToWindow()) {
          adView.invalidate();
        }
      }
      WebAdPresenter.this.notifyAdLoaded(adWebView.getAd());
    }

    @Override
    public void onAdError(@NonNull AdWebView view, @NonNull AdError error, String failingUrl, String description) {
      WebAdPresenter.this.notifyAdError(error);
    }

    @Override
    public boolean shouldOverrideUrl(@NonNull AdWebView view, String url, boolean userClick) {
      try {
        // A failure in this check or in building the click url is reported to CriticalErrorManager
        // instead of reaching the web view.
        Validator.notNull(view.getAd(), "AdView ad");
        if (userClick) {
          WebAdPresenter.this.notifyAdClick(view.getAd(), AdClickUrl.create(view.getAd(), url));
        } else {
          DevLogger.i("Click dismissed because the AdView was not recently touched.");
        }
      } catch (Throwable throwable) {
        CriticalErrorManager.notifyError(tag, throwable, AdsErrorCodes.Internal.UNHANDLED, true);
      }
      // Returning true keeps the web view from loading the url itself, whether or not a click was
      // reported, and even after an error.
      return true;
    }
  };

  public WebAdPresenter(AdContentView view) {
    super(view);
  }

  @VisibleForTesting
  @Override
  protected void showAd(@NonNull AdContentView content, @NonNull MarkupAdvertisement ad) {
    // The layout params come from the first ad's type; later ads reuse the same view and its size.
    if (webView == null) {
      webView = new AdWebView(content.getContext());
      webView.setAdWebViewClient(webViewListener);
      webView.attachToContentView(content);
      content.addView(webView, createLayoutParams(content.getContext(), ad.getAdType()));
    }
    webView.loadAd(ad);
  }

  private static FrameLayout.LayoutParams createLayoutParams(Context context, AdType adType) {
    FrameLayout.LayoutParams layoutParams;
    // Example: a smart banner that resolves to 960 px wide on a 1080 px screen gets a 60 px margin
    // on each side. A banner as wide as the screen or wider gets none.
    if (adType == AdType.SMART_BANNER) {
      AdType deviceAdType = adType.getFunctionalAdType(context);
      layoutParams = new FrameLayout.LayoutParams(deviceAdType.getWidthPx(context),
          deviceAdType.getHeightPx(context));
      layoutParams.gravity = Gravity.CENTER;
      final int screenWidth = (int) ScreenHelper.getScreenSizeInPx(context).getWidth();
      int horizontalMargin = (screenWidth - deviceAdType.getWidthPx(context)) / 2;
      if (horizontalMargin > 0) {
        layoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
      }
    } else {
      int width = adType.getWidthPx(context);
      int height = adType.getHeightPx(context);
      // A non-positive size from the ad type means the view fills the parent in that dimension.
      layoutParams = new FrameLayout.LayoutParams(width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT,
          height > 0 ? height : FrameLayout.LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.CENTER;
    }
    return layoutParams;
  }

  @Override
  public void destroy() {
    if (webView != null) {
      // Taken off the content view first, so that a presenter of another kind shows there alone.
      getContentView().removeView(webView);
      webView.destroy();
    }
    // The web view is taken off and destroyed before the parent drops the content view.
    super.destroy();
  }
}
