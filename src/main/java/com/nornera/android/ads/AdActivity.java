package com.nornera.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.private_.AdClickFragment;
import com.nornera.android.ads.private_.AdClickHandler;
import com.nornera.android.ads.private_.AdContentFragment;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.ImageDownloadDialog;
import com.nornera.android.ads.private_.MiniBrowserFragment;
import com.nornera.android.ads.private_.RichMediaAdvertisement;
import com.nornera.android.core.NorneRaActivity;
import com.nornera.android.core.NorneRaFragment;
import com.nornera.android.core.util.FragmentBuilder;

/**
 * The activity the SDK shows its screens in: full-screen ads, ad clicks, the mini browser and the
 * store-picture dialog. It must be declared in the app's manifest.
 */
public class AdActivity extends NorneRaActivity
{
  /**
   * Opens the ad's click unless nothing on the device can handle it.
   *
   * @return whether the click is being opened
   */
  public static boolean startActivityToManageAdClick(Context context, final Advertisement ad, final AdClickUrl clickUrl)
  {
    if (!AdClickHandler.canHandleClick(context, ad, clickUrl))
    {
      return false;
    }
    start(context, new FragmentBuilder()
    {
      @Override
      public NorneRaFragment buildFragment(Activity activity, Bundle bundle)
      {
        return AdClickFragment.newInstance(ad, clickUrl);
      }
    });
    return true;
  }

  /**
   * Shows the ad held by the dispatcher's ad viewer full screen.
   */
  public static void startActivityToShowAdContent(Context context)
  {
    start(context, new FragmentBuilder()
    {
      @Override
      public NorneRaFragment buildFragment(Activity activity, Bundle bundle)
      {
        return AdContentFragment.newInstance();
      }
    });
  }

  /**
   * Shows the markup of a notification ad.
   */
  public static void startActivityToShowNotificationAd(Context context, RichMediaAdvertisement ad)
  {
    startActivityToShowAdContentInMiniBrowser(context, "data:text/html;charset=utf-8," + android.net.Uri.encode(ad.getMarkup()));
  }

  public static void startActivityToShowAdContentInMiniBrowser(Context context, final String url)
  {
    start(context, new FragmentBuilder()
    {
      @Override
      public NorneRaFragment buildFragment(Activity activity, Bundle bundle)
      {
        return MiniBrowserFragment.newInstance(url);
      }
    });
  }

  /**
   * Asks the user to save the picture at the url.
   *
   * @return whether the dialog is being shown
   */
  public static boolean startActivityToStorePicture(Context context, final String url)
  {
    start(context, new FragmentBuilder()
    {
      @Override
      public NorneRaFragment buildFragment(Activity activity, Bundle bundle)
      {
        return ImageDownloadDialog.newInstance(url);
      }
    });
    return true;
  }

  private static void start(Context context, FragmentBuilder builder)
  {
    Intent intent = new Intent(context, AdActivity.class);
    if (!(context instanceof Activity))
    {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(NorneRaActivity.EXTRA_FRAGMENT_BUILDER, builder);
    context.startActivity(intent);
  }
}
