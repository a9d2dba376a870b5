// Stand-in for the Appnext native-ad API: no network; an empty placement gets "No Ads".
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Ads are made from the placement id, with a placeholder icon written to the cache dir and given as a
 * file: URL. Callbacks come on the caller's thread.
 */
public class AppnextAPI {
  /** An 8x8 solid orange PNG, the placeholder icon of every ad. */
  private static final String ICON_PNG =
    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4WsOAFTEMLQkASSRcQRGF25IAAAAASUVORK5CYII=";

  public interface AppnextAdListener {
    void onAdsLoaded(ArrayList<AppnextAd> ads);
    void onError(String error);
  }

  private final Context context;
  private final String placementID;
  /** What a click on an ad opens (the store page). */
  public interface OnAdOpened {
    void storeOpened();
    void onError(String error);
  }

  private AppnextAdListener adListener;
  private OnAdOpened onAdOpened;

  public AppnextAPI(Context context, String placementID) {
    this.context = context;
    this.placementID = placementID;
  }

  public void setAdListener(AppnextAdListener listener) { adListener = listener; }

  public void setOnAdOpenedListener(OnAdOpened listener) { onAdOpened = listener; }

  /** Ends the API's work: later clicks open nothing. */
  public void finish() { onAdOpened = null; }

  public void loadAds(AppnextAdRequest request) {
    if (placementID == null || placementID.isEmpty()) {
      adListener.onError("No Ads");
      return;
    }
    String icon;
    try {
      icon = iconUrl();
    } catch (IOException e) {
      adListener.onError(e.toString());
      return;
    }
    ArrayList<AppnextAd> ads = new ArrayList<>();
    for (int i = 1; i <= request.count; i++)
      ads.add(new AppnextAd("Ad " + i + " of " + placementID, "4.5", "Install", icon));
    adListener.onAdsLoaded(ads);
  }

  private String iconUrl() throws IOException {
    File file = new File(context.getCacheDir(), "appnext_icon.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(Base64.decode(ICON_PNG, Base64.DEFAULT));
    }
    return Uri.fromFile(file).toString();
  }

  /** A click opens the ad's store page; privacy taps and impressions would be reported to Appnext, there is nothing to report to. */
  public void adClicked(AppnextAd ad) {
    if (onAdOpened != null) onAdOpened.storeOpened();
  }
  public void privacyClicked(AppnextAd ad) {}
  public void adImpression(AppnextAd ad) {}
}
