package com.nornera.android.ads.core;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.private_.Advertisement;

/**
 * Shows one kind of ad inside an {@link AdContentView} and reports its events to the view's
 * {@link Callbacks}.
 */
public abstract class AdContentListener<T extends Advertisement>
{
  private AdContentView contentView;
  private Callbacks callbacks;

  public AdContentListener(AdContentView contentView)
  {
    this.contentView = contentView;
  }

  public AdContentView getContentView()
  {
    return contentView;
  }

  void show(T ad, Callbacks callbacks)
  {
    this.callbacks = callbacks;
    showAd(contentView, ad);
  }

  protected abstract void showAd(AdContentView content, T ad);

  public void notifyAdLoaded(Advertisement ad)
  {
    if (callbacks != null)
    {
      callbacks.onLoaded(ad);
    }
  }

  public void notifyAdError(AdError error)
  {
    if (callbacks != null)
    {
      callbacks.onError(error);
    }
  }

  /**
   * Reports the click and opens it in the {@link AdActivity}.
   */
  public void notifyAdClick(Advertisement ad, AdClickUrl clickUrl)
  {
    if (callbacks != null)
    {
      callbacks.onClicked();
    }
    if (contentView != null)
    {
      AdActivity.startActivityToManageAdClick(contentView.getContext(), ad, clickUrl);
    }
  }

  public void destroy()
  {
    contentView = null;
    callbacks = null;
  }

  /**
   * The events of the content shown in an {@link AdContentView}.
   */
  public interface Callbacks
  {
    void onLoaded(Advertisement ad);

    boolean isVisible(Advertisement ad);

    void onClosed();

    void onClicked();

    void onError(AdError adError);
  }
}
