package com.nornera.android.ads.nativeads;

import android.content.Context;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.core.AdsErrorCodes;
import com.nornera.android.ads.private_.AdRegistrar;
import com.nornera.android.ads.private_.NativeAdvertisement;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

/**
 * The fields of a native ad, with its click and impression actions.
 */
public final class NativeAdResponse
{
  private final static String TAG = Logger.makeTag(NativeAdResponse.class);

  private final AdRegistrar registrar;
  private final NativeAdvertisement nativeAd;

  NativeAdResponse(NativeAdvertisement nativeAd)
  {
    this.registrar = new AdRegistrar(nativeAd);
    this.nativeAd = nativeAd;
  }

  public String getTitle()
  {
    return nativeAd.getTitle();
  }

  public String getDescription()
  {
    return nativeAd.getAdText();
  }

  public String getHighlightText()
  {
    return nativeAd.getHighlightText();
  }

  public String getIconUrl()
  {
    return nativeAd.getIconUrl();
  }

  public String getMainImageUrl()
  {
    return nativeAd.getImageUrl();
  }

  public String getCallToAction()
  {
    return nativeAd.getButtonText();
  }

  public Double getRating()
  {
    return nativeAd.getRating();
  }

  /**
   * Opens the ad's click.
   *
   * @return whether the click is being opened
   */
  public boolean performClick(Context context)
  {
    boolean launched = false;
    try
    {
      launched = AdActivity.startActivityToManageAdClick(context, nativeAd, AdClickUrl.create(nativeAd, ""));
    }
    catch (Throwable e)
    {
      CriticalErrorManager.notifyError(TAG, e, AdsErrorCodes.Feature.ADS);
    }
    return launched;
  }

  /**
   * Registers the ad's impression, once the app has shown it.
   */
  public void registerImpression(Context context)
  {
    registrar.registerAll(context);
  }
}
