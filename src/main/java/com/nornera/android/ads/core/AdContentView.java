package com.nornera.android.ads.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.R;
import com.nornera.android.ads.private_.Advertisement;
import com.nornera.android.ads.private_.MarkupAdvertisement;
import com.nornera.android.ads.private_.NativeAdPresenter;
import com.nornera.android.ads.private_.NativeAdvertisement;
import com.nornera.android.ads.private_.WebAdPresenter;

/**
 * A view that shows an ad through the presenter for its kind: markup ads in a web view, native
 * ads in the view's own children.
 */
public class AdContentView extends FrameLayout
{
  private AdContentListener presenter;
  private AdContentListener.Callbacks callbacks;
  private Button closeButton;
  private boolean adPlaying;

  public AdContentView(Context context)
  {
    super(context);
  }

  /**
   * Shows or hides the close control, which reports {@link AdContentListener.Callbacks#onClosed()}.
   */
  public void setCloseEnabled(boolean enabled)
  {
    if (enabled && closeButton == null)
    {
      closeButton = new Button(getContext());
      closeButton.setText(R.string.ilm_close);
      closeButton.setTextColor(Color.WHITE);
      closeButton.setBackgroundResource(R.drawable.ilm_close_button);
      closeButton.setOnClickListener(new OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          close();
        }
      });
      addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
    if (closeButton != null)
    {
      closeButton.setVisibility(enabled ? VISIBLE : GONE);
    }
  }

  @Override
  public void onViewAdded(View child)
  {
    super.onViewAdded(child);
    // The close control stays above the ad content added after it.
    if (closeButton != null && child != closeButton)
    {
      closeButton.bringToFront();
    }
  }

  @SuppressWarnings("unchecked")
  public void loadFrom(Advertisement ad, AdContentListener.Callbacks callbacks)
  {
    this.callbacks = callbacks;
    if (presenter != null
        && (ad instanceof MarkupAdvertisement && !(presenter instanceof WebAdPresenter)
            || ad instanceof NativeAdvertisement && !(presenter instanceof NativeAdPresenter)))
    {
      presenter.destroy();
      presenter = null;
    }
    if (presenter == null)
    {
      if (ad instanceof MarkupAdvertisement)
      {
        presenter = new WebAdPresenter(this);
      }
      else if (ad instanceof NativeAdvertisement)
      {
        presenter = new NativeAdPresenter(this);
      }
      else
      {
        callbacks.onError(AdError.INVALID_REQUEST);
        return;
      }
    }
    adPlaying = true;
    presenter.show(ad, callbacks);
  }

  public void close()
  {
    if (callbacks != null)
    {
      callbacks.onClosed();
    }
  }

  /**
   * An ad that is paused does not count as viewed.
   */
  public boolean isAdPlaying()
  {
    return adPlaying;
  }

  protected void setAdPlaying(boolean adPlaying)
  {
    this.adPlaying = adPlaying;
  }

  public void destroy()
  {
    if (presenter != null)
    {
      presenter.destroy();
      presenter = null;
    }
    callbacks = null;
    adPlaying = false;
  }
}
