package com.nornera.android.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.core.AdRequestCallback;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.ads.private_.AdRequestParams;
import com.nornera.android.ads.private_.AdViewer;
import com.nornera.android.ads.private_.MarkupAdvertisement;
import com.nornera.android.core.util.ThreadPool;

/**
 * A full-screen ad: loaded first, then shown in the {@link AdActivity} until the user closes it.
 * Each loaded ad is shown once.
 */
public class InterstitialAd
{
  private final Context context;
  private InterstitialAdListener adListener;
  private volatile MarkupAdvertisement ad;

  public InterstitialAd(Context context)
  {
    this.context = context;
  }

  public void setInterstitialAdListener(InterstitialAdListener adListener)
  {
    this.adListener = adListener;
  }

  public boolean isLoaded()
  {
    return ad != null;
  }

  public void loadAd()
  {
    AdRequestParams params = new AdRequestParams(AdType.INTERSTITIAL, null);
    params.setInterstitial(true);
    AdRequestDispatcher.dispatch(new AdRequestCallback<MarkupAdvertisement, Void>(context, params)
    {
      @Override
      public void onSuccess(final MarkupAdvertisement ad)
      {
        ThreadPool.executeInMain(new Runnable()
        {
          @Override
          public void run()
          {
            InterstitialAd.this.ad = ad;
            if (adListener != null)
            {
              adListener.onAdReady(InterstitialAd.this);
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

  /**
   * Shows the loaded ad; without one, the listener hears an error.
   */
  public void show()
  {
    final MarkupAdvertisement shownAd = ad;
    if (shownAd == null)
    {
      notifyError(AdError.INVALID_REQUEST);
      return;
    }
    ad = null;
    AdRequestDispatcher.getInstance().setAdViewer(new Viewer(shownAd));
    AdActivity.startActivityToShowAdContent(context);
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
          adListener.onAdError(InterstitialAd.this, error);
        }
      }
    });
  }

  /**
   * Shows the ad in the activity and tears everything down when the ad is closed.
   */
  private class Viewer implements AdViewer, InterstitialAdViewListener
  {
    private final MarkupAdvertisement shownAd;
    private Activity activity;
    private InterstitialAdView adView;

    Viewer(MarkupAdvertisement shownAd)
    {
      this.shownAd = shownAd;
    }

    @Override
    public void attach(Activity activity)
    {
      this.activity = activity;
    }

    @Override
    public View createView()
    {
      adView = new InterstitialAdView(activity);
      adView.setAdListener(this);
      adView.loadAd(shownAd);
      return adView;
    }

    @Override
    public void start()
    {
    }

    @Override
    public boolean onBackPressed()
    {
      onAdDismissed(adView);
      return true;
    }

    @Override
    public void onAdLoaded(InterstitialAdView view)
    {
      if (adListener != null)
      {
        adListener.onAdOpened(InterstitialAd.this);
      }
    }

    @Override
    public void onAdDismissed(InterstitialAdView view)
    {
      close();
      if (adListener != null)
      {
        adListener.onAdClosed(InterstitialAd.this);
      }
    }

    @Override
    public void onAdClicked(InterstitialAdView view)
    {
      if (adListener != null)
      {
        adListener.onAdClicked(InterstitialAd.this);
      }
    }

    @Override
    public void onAdError(InterstitialAdView view, AdError error)
    {
      close();
      notifyError(error);
    }

    private void close()
    {
      if (AdRequestDispatcher.getInstance().getAdViewer() == this)
      {
        AdRequestDispatcher.getInstance().setAdViewer(null);
      }
      if (adView != null)
      {
        adView.destroy();
        adView = null;
      }
      if (activity != null)
      {
        activity.finish();
      }
    }
  }
}
