package com.nornera.android.core.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.nornera.android.core.Environment;
import com.nornera.android.core.NorneRaActivity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest
{
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private final AtomicReference<HashMap<String, PermissionResult>> results = new AtomicReference<>();
    private Application application;

    @Before
    public void setUp()
    {
        Environment.CoreModulesManager.reset();
        application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void permissionGrantedInTheDialogIsReportedAsAuthorizedAndChanged()
    {
        NorneRaActivity activity = request();

        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertArrayEquals(CAMERA, dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertTrue(results.get().get(Manifest.permission.CAMERA).isAuthorized());
        assertTrue(results.get().get(Manifest.permission.CAMERA).isChanged());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDeniedForeverIsReportedAndNotAskedAgain()
    {
        NorneRaActivity activity = request();
        answer(activity, PackageManager.PERMISSION_DENIED);

        assertFalse(results.get().get(Manifest.permission.CAMERA).isAuthorized());
        assertTrue(PermissionsManager.permissionDeniedForever(application, Manifest.permission.CAMERA));

        results.set(null);
        while (shadowOf(application).getNextStartedActivity() != null)
        {
            // Forget the activities started so far.
        }
        PermissionsManager.getInstance().requestPermissions(application, CAMERA, true, results::set);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(application).getNextStartedActivity());
        assertFalse(results.get().get(Manifest.permission.CAMERA).isAuthorized());
    }

    /**
     * Asks for the camera as the SDKs do, and opens the activity that the request starts.
     */
    private NorneRaActivity request()
    {
        PermissionsManager.getInstance().requestPermissions(application, CAMERA, true, results::set);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(NorneRaActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NorneRaActivity> controller = Robolectric.buildActivity(NorneRaActivity.class, started).setup();
        return controller.get();
    }

    /**
     * The user's answer, as the framework hands it to the fragment.
     */
    private void answer(NorneRaActivity activity, int grantResult)
    {
        PermissionsFragment fragment = null;
        for (android.app.Fragment candidate : activity.getFragmentManager().getFragments())
        {
            fragment = (PermissionsFragment) candidate;
        }
        fragment.onRequestPermissionsResult(PermissionsFragment.REQUEST_PERMISSIONS_CODE, CAMERA, new int[]{grantResult});
        shadowOf(Looper.getMainLooper()).idle();
    }
}
