/*
 * Hosts, inside a fragment, the ad viewer held by the AdRequestDispatcher singleton and forwards
 * lifecycle steps to it. The viewer is fetched and attached on attach, asked for its view on view
 * creation, started on start, and given the back press first. When no viewer is available,
 * onCreate closes the activity and the other hooks skip their work. Each step catches any
 * Throwable and passes it to notifyCriticalError, which reports it and finishes the activity.
 */
package com.nornera.android.ads.private_;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornera.android.ads.R;
import com.nornera.android.ads.core.AdRequestDispatcher;
import com.nornera.android.core.log.Logger;

/**
 * Fragment for showing a {@link Advertisement} through the {@link AdViewer} held by the
 * {@link AdRequestDispatcher}.
 */
public class AdContentFragment extends BaseAdFragment
{

  public static final String TAG = Logger.makeTag(AdContentFragment.class);

  @VisibleForTesting
  protected AdViewer adViewer;

  public static AdContentFragment newInstance() {
    return new AdContentFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try
    {
      // Looked up on each attach, so the fragment uses whatever viewer the dispatcher holds at
      // that moment.
      adViewer = AdRequestDispatcher.getInstance().getAdViewer();
      if (adViewer != null)
      {
        adViewer.attach(activity);
      }
    }
    catch (Throwable throwable)
    {
      notifyCriticalError(TAG, throwable);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (adViewer == null)
    {
      // This finish works because onAttach has already run and set adViewer, or left it null.
      finishActivity();  // Nothing to show without an ad viewer, so close the fragment.
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try
    {
      if (adViewer != null)
      {
        // The view may be null, and the background is only applied when it is not.
        View adView = adViewer.createView();

        if (adView != null)
        {
          adView.setBackgroundResource(R.color.ilm_black_translucent);
        }

        return adView;
      }
    }
    catch (Throwable throwable)
    {
      notifyCriticalError(TAG, throwable);
    }
    // Reached when there is no viewer or when creating the view threw, so the fragment is left
    // without a view.
    return null;
  }

  @Override
  public void onStart() {
    super.onStart();
    try
    {
      if (adViewer != null)
      {
        adViewer.start();
      }
    }
    catch (Throwable throwable)
    {
      notifyCriticalError(TAG, throwable);
    }
  }

  @Override
  public void onDestroy() {
    // After this, onBackPressed finds no viewer and falls back to the base fragment's handling.
    adViewer = null;
    super.onDestroy();
  }

  @Override
  public boolean onBackPressed() {
    boolean result;
    try
    {
      if (adViewer != null)
      {
        // The viewer decides whether the back press is consumed; with no viewer, or on an error,
        // the base handling runs instead.
        result = adViewer.onBackPressed();
      }
      else
      {
        result = super.onBackPressed();
      }
    }
    catch (Throwable throwable)
    {
      notifyCriticalError(TAG, throwable);
      result = super.onBackPressed();
    }

    return result;
  }

}
