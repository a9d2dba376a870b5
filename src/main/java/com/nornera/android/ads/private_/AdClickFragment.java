package com.nornera.android.ads.private_;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.ads.core.AdClickUrl;
import com.nornera.android.core.log.Logger;

/**
 * Fragment for performing ad clicks. The {@link AdClickFragment} will check if the user
 * has come back to the host activity after performing a click, so to manage when to finish itself.
 */
public class AdClickFragment extends BaseAdFragment
{

  private static final String TAG = Logger.makeTag(AdClickFragment.class);

  @VisibleForTesting protected ClickTracker adClickManager;

  @VisibleForTesting protected boolean isFirstResume;

  private AdClickHandler adClickPerformer;

  /**
   * Both values are stored as Serializable so they survive process recreation with the fragment
   * arguments.
   */
  public static AdClickFragment newInstance(Advertisement ad, AdClickUrl adClickUrl) {
    Bundle extras = new Bundle();
    extras.putSerializable("ad", ad);
    extras.putSerializable("ad_click_url", adClickUrl);

    AdClickFragment fragment = new AdClickFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try
    {
      Advertisement ad = (Advertisement) getArguments().get("ad");
      AdClickUrl adClickUrl = (AdClickUrl) getArguments().get("ad_click_url");

      isFirstResume = true;

      // A tracker already set, as tests can do through the protected field, is kept rather than
      // replaced.
      if (adClickManager == null)
      {
        adClickManager = new ClickTracker(ad, adClickUrl);
      }
      adClickPerformer = AdClickHandler.getFactory().create(ad, adClickUrl);

      // On recreation the saved flag wins, so a click already performed is not repeated.
      if (savedInstanceState != null)
      {
        isFirstResume = savedInstanceState.getBoolean("firstResume", isFirstResume);
        adClickManager.restoreState(savedInstanceState.getBundle("adClickManager"));
        adClickPerformer.restoreState(savedInstanceState.getBundle("adClickPerformer"));
      }
    }
    catch (Throwable throwable)
    {
      // Any failure reports and finishes the activity through notifyCriticalError.
      notifyCriticalError(TAG, throwable);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    try
    {
      // If onCreate failed and left no tracker, there is nothing to click, so the activity just
      // closes.
      if (adClickManager == null || isActivityFinishing())
      {
        // Ignore onResume when fragment has not been created
        finishActivity();
      }
      else
      {
        /*
         On the first resume the click is performed and the fragment stays, so the opened page or
         external app is displayed to the user. When the user comes back to the activity, the
         AdClickFragment finishes so the user can continue using the app normally.
          */
        if (isFirstResume)
        {
          // Cleared before clicking, so a throwing click is still never retried on the next
          // resume.
          isFirstResume = false;

          boolean clicked = adClickPerformer.performClick(getActivity());
          if (clicked)
          {
            adClickManager.registerClick(getActivity());
          }

          // The fragment stays only while an opened page or app is in front; a failed click, or a
          // calendar event that needs no return, closes at once.
          if (!clicked || isCreateCalendarEvent(adClickPerformer.getLastOpenedUrl()))
          {
            finishActivity();
          }

        }
        else
        {
          // Triggers a BackToApp event
          adClickManager.registerBackToApplication(getActivity());

          finishActivity();
        }
      }
    }
    catch (Throwable throwable)
    {
      notifyCriticalError(TAG, throwable);
    }
  }

  /**
   * A null URL means nothing was opened and counts as not a calendar event.
   */
  private static boolean isCreateCalendarEvent(@Nullable String url) {
    if (url != null) {
      ClickAction action = ClickActionResolver.parseActionType(url);
      return action == ClickAction.CREATE_CALENDAR_EVENT;
    }
    return false;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    try
    {
      if (adClickManager != null)
      {
        Bundle managerBundle = new Bundle();
        adClickManager.saveState(managerBundle);
        outState.putBundle("adClickManager", managerBundle);
      }
      if (adClickPerformer != null)
      {
        Bundle performerBundle = new Bundle();
        adClickPerformer.saveState(performerBundle);
        outState.putBundle("adClickPerformer", performerBundle);
      }
      // Saved even when both helpers are null so the resume state is restored consistently.
      outState.putBoolean("firstResume", isFirstResume);
    }
    catch (Throwable throwable)
    {
      notifyCriticalError(TAG, throwable);
    }

    super.onSaveInstanceState(outState);
  }

}
