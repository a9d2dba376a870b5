package com.nornera.android.ads.private_;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornera.android.ads.R;
import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.ads.core.AdContentListener;
import com.nornera.android.ads.core.AdContentView;
import com.nornera.android.core.util.ImageViewDownloadManager;
import com.nornera.android.core.util.Validator;

/**
 * Presents native ads in the app's own layout: the children of the content view that carry the
 * ilm_* ids get the ad's texts and images, and a click on the view opens the ad.
 */
public class NativeAdPresenter extends AdContentListener<NativeAdvertisement>
{
  public NativeAdPresenter(AdContentView view)
  {
    super(view);
  }

  @Override
  protected void showAd(AdContentView content, final NativeAdvertisement ad)
  {
    setText(content, R.id.ilm_title, ad.getTitle());
    setText(content, R.id.ilm_description, ad.getAdText());
    setText(content, R.id.ilm_highlight, ad.getHighlightText());
    setText(content, R.id.ilm_call_to_action, ad.getButtonText());
    setText(content, R.id.ilm_offer, ad.getOfferText());
    setText(content, R.id.ilm_expiration, ad.getExpirationText());
    setImage(content, R.id.ilm_image, ad.getImageUrl());
    setImage(content, R.id.ilm_icon, ad.getIconUrl());

    content.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        notifyAdClick(ad, AdClickUrl.create(ad, ""));
      }
    });
    notifyAdLoaded(ad);
  }

  private static void setText(View content, int id, String text)
  {
    TextView view = (TextView) content.findViewById(id);
    if (view != null)
    {
      view.setText(text);
    }
  }

  private static void setImage(View content, int id, String url)
  {
    ImageView view = (ImageView) content.findViewById(id);
    if (view != null && !Validator.isNullOrEmpty(url))
    {
      ImageViewDownloadManager.with(content.getContext()).load(url).into(view);
    }
  }
}
