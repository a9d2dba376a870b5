package com.nornera.android.core;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nornera.android.core.util.FragmentBuilder;

/**
 * Hosts the NorneRaFragment that the FragmentBuilder in its intent builds.
 */
public class NorneRaActivity extends Activity
{
    public static final String EXTRA_FRAGMENT_BUILDER = "Y2Y500DEYHIFAYWWFDWC";

    private static final int CONTAINER_ID = 0x00ff0001;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);

        // A restored activity gets its fragment back from the FragmentManager.
        if (savedInstanceState == null)
        {
            FragmentBuilder builder = (FragmentBuilder) getIntent().getSerializableExtra(EXTRA_FRAGMENT_BUILDER);
            NorneRaFragment fragment = builder != null ? builder.buildFragment(this, getIntent().getExtras()) : null;
            if (fragment == null)
            {
                finish();
                return;
            }
            getFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = getFragmentManager().findFragmentById(CONTAINER_ID);
        if (!(fragment instanceof NorneRaFragment) || !((NorneRaFragment) fragment).onBackPressed())
        {
            super.onBackPressed();
        }
    }
}
