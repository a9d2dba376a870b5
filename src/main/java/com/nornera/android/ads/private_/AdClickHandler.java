/*
 * Decides how an ad click is resolved and, when asked, carries it out: the deeplink first, then
 * for notification ads an AdActivity screen, and otherwise the click url through an external
 * handler or the in-app mini browser. performClick and canHandleClick both go through handleClick,
 * which follows the same branches with or without side effects. The url opened last is kept in a
 * field that saveState and restoreState carry through a Bundle.
 */
package com.nornera.android.ads.private_;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.ads.AdActivity;
import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.IntentUtils;
import com.nornera.android.core.util.Validator;

public class AdClickHandler {
  private static final String tag = Logger.makeTag(AdClickHandler.class);

  @NonNull private Advertisement ad;
  @NonNull private AdClickUrl clickUrls;

  /**
   * Set only by performed clicks, in openUri or in the notification and mini browser branches;
   * stays null until one of them runs.
   */
  private String lastOpenedUrl;

  /**
   * Shared by every caller of getFactory; create builds a fresh handler on each call.
   */
  private static Factory factory = new Factory();

  @VisibleForTesting
  protected AdClickHandler(@NonNull Advertisement ad, @NonNull AdClickUrl clickUrls) {
    this.ad = ad;
    this.clickUrls = clickUrls;
  }

  /**
   * Opens the best url contained in the AdClickUrl to resolve the click. Prioritizes the deeplink;
   * the click url is used when the deeplink could not be handled.
   *
   * Returns true if the click was handled in some way.
   */
  public boolean performClick(Context context) {
    return handleClick(context, true);
  }

  /**
   * Evaluates whether it's possible to resolve the click action in this context.
   */
  public static boolean canHandleClick(Context context, Advertisement ad, AdClickUrl clickUrls) {
    // Runs the decision on a throwaway handler with performHere false, so no activity starts and
    // no url is recorded.
    return new AdClickHandler(ad, clickUrls).handleClick(context, false);
  }

  /**
   * With performHere false it only returns the outcome; with true it also starts the activity.
   * Example: with no deeplink, not a notification ad, and a click url that no activity or resolver
   * accepts but that passes isValidHttpUrl, the url goes to the mini browser and becomes
   * lastOpenedUrl; if it fails that check too, the result is false.
   */
  private boolean handleClick(Context context, boolean performHere) {

    if(performHere) {
      DevLogger.i("Performing ad click action");
    }

    // First choice: the deeplink.
    if (clickUrls.getDeeplink() != null && canHandleUri(context, clickUrls.getDeeplink())) {
      if (performHere) {
        openUri(context, clickUrls.getDeeplink());
      }
      return true;
    } else {
      if(clickUrls.getDeeplink() != null && performHere) {
        DevLogger.i("No activity found to handle the deeplink '" + clickUrls.getDeeplink() + "'. Regular content will be shown.");
      }

      // Notification ads never reach the click url, and the casts below require them to be
      // RichMediaAdvertisement. In a dry run this branch falls through to the final return true.
      if (ad.getAdType().isNotification()) {
        if (performHere) {
          // Non-empty markup shows the notification ad itself; otherwise its html goes to the mini
          // browser.
          boolean isMarkup = !Validator.isNullOrEmpty(((RichMediaAdvertisement) ad).getMarkup());
          if (isMarkup) {
            AdActivity.startActivityToShowNotificationAd(context, (RichMediaAdvertisement) ad);
          } else {
            AdActivity.startActivityToShowAdContentInMiniBrowser(context, ((RichMediaAdvertisement) ad).getHtml());
          }
          // No web url is opened here, so a value built from the creative id is recorded instead.
          lastOpenedUrl = "notification://" + ad.getCrId();
          return true;
        }
      } else {
        // Otherwise, the click url.
        if (canHandleUri(context, clickUrls.getClickUrl())) {
          if (performHere) {
            openUri(context, clickUrls.getClickUrl());
          }
          return true;
        } else if (Validator.isValidHttpUrl(clickUrls.getClickUrl())) {
          if (performHere) {
            AdActivity.startActivityToShowAdContentInMiniBrowser(
                context, clickUrls.getClickUrl());
            lastOpenedUrl = clickUrls.getClickUrl();
          }
          return true;
        } else {
          if (performHere) {
            DevLogger.i("Click not performed. No activity found to handle the ad url: '" + clickUrls.getClickUrl() + "'");
          }
          return false;
        }
      }
    }
    return true;
  }

  /**
   * True if a system activity resolves the uri or ClickActionResolver recognises it.
   */
  private boolean canHandleUri(Context context, String uri) {
    return Device.canHandleIntentForUri(context, uri)
        || ClickActionResolver.canOpenAction(context, uri);
  }

  private void openUri(Context context, String uri) {
    // The resolver takes precedence when both it and an activity could handle the uri.
    if(ClickActionResolver.canOpenAction(context, uri)) {
      ClickActionResolver.openAction(context, uri);
    } else {
      context.startActivity(IntentUtils.getIntentForUri(context, uri));
    }
    lastOpenedUrl = uri;
  }

  public void saveState(@NonNull Bundle state) {
    state.putSerializable("adClickUrl", clickUrls);
    state.putSerializable("ad", ad);
    state.putString("lastOpenUrl", lastOpenedUrl);
  }

  /**
   * A null stored object leaves the current field in place, while lastOpenedUrl is copied even
   * when null. The keys must match those written in saveState.
   */
  public void restoreState(@Nullable Bundle state) {
    if(state != null) {
      if (state.containsKey("ad")) {
        Advertisement readAd = (Advertisement) state.getSerializable("ad");
        if(readAd != null) {
          ad = readAd;
        }
      }
      if(state.containsKey("adClickUrl")) {
        AdClickUrl adClickUrl = (AdClickUrl) state.getSerializable("adClickUrl");
        if(adClickUrl != null) {
          clickUrls = adClickUrl;
        }
      }
      if(state.containsKey("lastOpenUrl")) {
        lastOpenedUrl = state.getString("lastOpenUrl");
      }
    }
  }

  @Nullable
  public String getLastOpenedUrl() {
    return lastOpenedUrl;
  }

  public static Factory getFactory() {
    return factory;
  }

  public static class Factory {
    public AdClickHandler create(Advertisement ad, AdClickUrl clickUrls) {
      return new AdClickHandler(ad, clickUrls);
    }
  }

}
