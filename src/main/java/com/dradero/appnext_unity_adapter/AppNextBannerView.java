/*
 * Builds a native banner row from an inflated layout and fills it with the first ad the Appnext
 * API returns. The constructor wires the click and privacy views to report against the current ad.
 * It also registers a listener that copies title, rating and button text into the views and starts
 * an icon download. The ad stays null until the first successful load. Click, privacy and
 * impression reports all pass whatever ad is current at that moment.
 */
package com.dradero.appnext_unity_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.solrarel.appnext.R;

import java.util.ArrayList;

class AppNextBannerView extends LinearLayout {
  private final AppnextAPI appnextAPI;
  /**
   * Set only in onAdsLoaded; each new load replaces it.
   */
  private AppnextAd ad;

  public AppNextBannerView(Context context, String placementId, final IBannerListener listener) {
    super(context);
    appnextAPI = new AppnextAPI(context, placementId);

    View inflated = LayoutInflater.from(context).inflate(R.layout.appnext_banner, null);
    final ImageView viewIcon = (ImageView) inflated.findViewById(R.id.icon);
    final TextView viewTitle = (TextView) inflated.findViewById(R.id.title);
    final TextView viewRating = (TextView) inflated.findViewById(R.id.rating);
    final Button viewInstall = (Button) inflated.findViewById(R.id.install);
    View viewClick = inflated.findViewById(R.id.click);
    View viewPrivacy = inflated.findViewById(R.id.privacy);
    // A click is reported to Appnext first, then to the Unity listener.
    viewClick.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        appnextAPI.adClicked(ad);
        listener.click();
      }
    });
    viewPrivacy.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) { appnextAPI.privacyClicked(ad); }
    });

    appnextAPI.setAdListener(new AppnextAPI.AppnextAdListener() {
      @Override
      public void onAdsLoaded(ArrayList<AppnextAd> ads) {
        // Only the first entry is used, matching the count of 1 that load requests.
        ad = ads.get(0);
        viewTitle.setText(ad.getAdTitle());
        viewRating.setText(ad.getStoreRating());
        viewInstall.setText(ad.getButtonText());
        // The icon is fetched separately by DownloadImageTask, which also receives the listener.
        new DownloadImageTask(viewIcon, listener)
          .execute(ad.getImageURL());
      }

      @Override
      public void onError(String error) {
        // The SDK's error text goes to the listener unchanged.
        listener.error(error);
      }
    });

    // The layout was inflated without a parent and becomes this view's only child.
    addView(inflated);
  }

  public void load() {
    appnextAPI.loadAds(new AppnextAdRequest().setCount(1));
  }

  public void onShow() {
    appnextAPI.adImpression(ad);
  }
}
