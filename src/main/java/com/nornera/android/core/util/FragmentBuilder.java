package com.nornera.android.core.util;

import android.app.Activity;
import android.os.Bundle;

import com.nornera.android.core.NorneRaFragment;

import java.io.Serializable;

/**
 * Interface that allows the developer to build its own NorneRaFragment.
 */
public interface FragmentBuilder extends Serializable
{
    /**
     * @param activity The current activity.
     * @param savedInstanceState The saved instance bundle from the activity.
     * @return The built NorneRaFragment.
     */
    NorneRaFragment buildFragment( Activity activity, Bundle savedInstanceState );
}
