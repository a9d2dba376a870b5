/*
 * Shared base for the ad fragments. It reports any critical error under the ads feature, then
 * closes the host activity and remembers that it asked to finish.
 */
package com.nornera.android.ads.private_;

import android.app.Activity;

import com.nornera.android.core.NorneRaFragment;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.ads.core.AdsErrorCodes;

public class BaseAdFragment extends NorneRaFragment
{

  private boolean activityFinished = false;

  @Override
  protected void finishActivity() {
    activityFinished = true;
    super.finishActivity();
  }

  @Override
  public void notifyCriticalError(String tag, Throwable throwable) {
    CriticalErrorManager.notifyError(tag, throwable, AdsErrorCodes.Feature.ADS, true);
    finishActivity();
  }

  @VisibleForTesting
  @Override
  protected boolean isActivityFinishing() {
    Activity activity = getActivity();
    // Prefers the attached activity's own state; when no activity is attached, it falls back to
    // the flag set by finishActivity.
    return activity != null ? activity.isFinishing() : activityFinished;
  }
}
