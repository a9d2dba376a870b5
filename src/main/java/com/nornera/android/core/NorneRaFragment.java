package com.nornera.android.core;

import android.app.Activity;
import android.app.Fragment;

import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;

/**
 * Base of the SDK's fragments, shown inside NorneRaActivity.
 */
public abstract class NorneRaFragment extends Fragment
{
    private static final String TAG = Logger.makeTag(NorneRaFragment.class);

    protected void finishActivity()
    {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing())
        {
            activity.finish();
        }
    }

    public void notifyCriticalError(String tag, Throwable throwable)
    {
        CriticalErrorManager.notifyError(tag != null ? tag : TAG, throwable, Environment.CoreModulesManager.SDK, true);
        finishActivity();
    }

    protected boolean isActivityFinishing()
    {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing();
    }

    /**
     * @return true when the fragment consumed the back press.
     */
    public boolean onBackPressed()
    {
        return false;
    }
}
