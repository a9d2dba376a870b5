package com.nornera.android.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.nornera.android.ads.core.AdContentListener;
import com.nornera.android.ads.core.AdContentView;
import com.nornera.android.ads.core.AdRequestCallback;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.AdViewTracker;
import com.nornera.android.ads.private_.AdsValidator;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.util.ThreadPool;

/**
 * A view that loads and shows a banner ad, or a native ad in the app's own layout: its children
 * with the ilm_* ids (at least ilm_title, and ilm_image or ilm_icon) get the ad's fields.
 * The ad's impression is registered once it has been seen long enough.
 */
public class AdView extends AdContentView
{
  private AdType type;
  private AdViewListener adListener;
  private final AdViewTracker viewabilityTracker = new AdViewTracker();
  private volatile Advertisement ad;
  private int loadCount;
  private boolean paused;

  public AdView(Context context)
  {
    super(context);
  }

  public AdType getType()
  {
    return type;
  }

  public void setType(AdType type)
  {
    this.type = type;
  }

  public void setAdListener(AdViewListener adListener)
  {
    this.adListener = adListener;
  }

  public boolean isLoaded()
  {
    return ad != null;
  }

  /**
   * Requests an ad for this view's type; the listener hears when it is shown, or why not.
   */
  public void loadAd()
  {
    try
    {
      AdsValidator.validateAdView(this);
    }
    catch (AdvertisementException e)
    {
      DevLogger.w(e.getMessage());
      notifyError(AdError.INVALID_REQUEST);
      return;
    }

    final int load = ++loadCount;
    AdRequestDispatcher.dispatch(new AdRequestCallback<Advertisement, Object>(getContext(), new AdRequestParams(type, null))
    {
      @Override
      public void onSuccess(final Advertisement ad)
      {
        ThreadPool.executeInMain(new Runnable()
        {
          @Override
          public void run()
          {
            // A load cancelled by pause(true) is dropped.
            if (load == loadCount)
            {
              show(ad);
            }
          }
        });
      }

      @Override
      public void onFailure(AdError error)
      {
        notifyError(error);
      }
    });
  }

  private void show(Advertisement ad)
  {
    loadFrom(ad, new AdContentListener.Callbacks()
    {
      @Override
      public void onLoaded(Advertisement ad)
      {
        AdView.this.ad = ad;
        setAdPlaying(!paused);
        viewabilityTracker.track(ad, AdView.this);
        if (adListener != null)
        {
          adListener.onAdLoaded(AdView.this);
        }
      }

      @Override
      public boolean isVisible(Advertisement ad)
      {
        return viewabilityTracker.isVisible(ad);
      }

      @Override
      public void onClosed()
      {
      }

      @Override
      public void onClicked()
      {
        if (adListener != null)
        {
          adListener.onAdClicked(AdView.this);
        }
      }

      @Override
      public void onError(AdError adError)
      {
        notifyError(adError);
      }
    });
  }

  private void notifyError(final AdError error)
  {
    ThreadPool.executeInMain(new Runnable()
    {
      @Override
      public void run()
      {
        if (adListener != null)
        {
          adListener.onAdError(AdView.this, error);
        }
      }
    });
  }

  /**
   * Stops the ad while the view is not shown; a paused ad is not counted as viewed.
   *
   * @param cancelLoad whether an ad still being requested is dropped
   */
  public void pause(boolean cancelLoad)
  {
    if (cancelLoad)
    {
      loadCount++;
    }
    paused = true;
    setAdPlaying(false);
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child instanceof WebView)
      {
        ((WebView) child).onPause();
      }
    }
  }

  public void resume()
  {
    paused = false;
    setAdPlaying(ad != null);
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child instanceof WebView)
      {
        ((WebView) child).onResume();
      }
    }
    // The next draw's pre-draw schedules the viewability check, as after a layout change.
    invalidate();
  }

  @Override
  public void destroy()
  {
    viewabilityTracker.reset();
    ad = null;
    super.destroy();
  }
}
