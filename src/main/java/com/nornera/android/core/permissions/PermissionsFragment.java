/*
 * Runs inside a NorneRaActivity, asks Android for the permissions passed in its arguments, hands
 * each result to the PermissionsManager singleton, then finishes the activity. launch builds the
 * intent that carries both the permission array and a builder for this fragment. onCreate reads
 * the array, onActivityCreated issues the request, and onRequestPermissionsResult turns grant
 * codes into granted and can-retry flags. Any exception is reported to CriticalErrorManager under
 * the PERMISSIONS module and also finishes the activity.
 */
package com.nornera.android.core.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.nornera.android.core.Environment;
import com.nornera.android.core.NorneRaActivity;
import com.nornera.android.core.NorneRaFragment;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.FragmentBuilder;

/**
 * Used to request permissions. Should only be used by the PermissionsManager class.
 */
public class PermissionsFragment extends NorneRaFragment implements Thread.UncaughtExceptionHandler
{
    public final static int REQUEST_PERMISSIONS_CODE = 1;
    /**
     * Bundle key for the permission array, shared by launch and onCreate.
     */
    public final static String EXTRA_PERMISSIONS = "DSAHJKFGSLIKJFGKUJ";

    private final static String logTag = Logger.makeTag(PermissionsFragment.class);

    private String[] permissions;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without arguments there is nothing to ask, so the host activity closes and permissions
        // stays null, which makes onActivityCreated skip the request.
        Bundle argumentsBundle = getArguments();
        if(argumentsBundle != null)
        {
            permissions = argumentsBundle.getStringArray(EXTRA_PERMISSIONS);
        }
        else
        {
            finishActivity();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(permissions != null)
        {
            try
            {
                // The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSIONS_CODE.
                requestPermissions(permissions, REQUEST_PERMISSIONS_CODE);
            }
            catch (Throwable throwable)
            {
                uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        try
        {
            if(requestCode == REQUEST_PERMISSIONS_CODE)
            {
                boolean[] grantedPermissions = new boolean[permissions.length];
                // A denial with a false rationale check is treated as "don't ask again" and saved
                // by the manager as denied forever; example: results {GRANTED, DENIED} with
                // rationale false for the second give granted {true,false} and canRetry
                // {true,false}.
                boolean[] canRetry = new boolean[permissions.length];//means not denied forever
                PermissionsManager permissionsManager = PermissionsManager.getInstance();

                // An interrupted request arrives with empty arrays, so nothing is recorded and the
                // manager simply completes its current request.
                for(int i = 0; i  < permissions.length; i++)
                {
                    if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    {
                        grantedPermissions[i] = true;
                        canRetry[i] = true;
                    }
                    else if(grantResults[i] == PackageManager.PERMISSION_DENIED)
                    {
                        grantedPermissions[i] = false;
                        canRetry[i] = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                    }
                }
                permissionsManager.onPermissionsResult(permissions, grantedPermissions, canRetry);
            }
            else
            {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            // Finishes for every request code, after any results are handed over.
            finishActivity();
        }
        catch (Throwable throwable)
        {
            uncaughtException(Thread.currentThread(), throwable);
        }
    }


    static void launch(Context context, String[] permissions)
    {
        Intent intent = new Intent(context, NorneRaActivity.class);

        if(!(context instanceof Activity))
        {  // if not an activity we need this flag to start one
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putStringArray(PermissionsFragment.EXTRA_PERMISSIONS, permissions);

        intent.putExtras(fragmentArguments);

        // The anonymous builder makes a new PermissionsFragment and gives it whatever Bundle it
        // receives as arguments.
        intent.putExtra("Y2Y500DEYHIFAYWWFDWC", new FragmentBuilder()
        {
            @Override
            public NorneRaFragment buildFragment(Activity activity, Bundle bundle)
            {
                PermissionsFragment permissionsFragment = new PermissionsFragment();
                permissionsFragment.setArguments(bundle);
                return permissionsFragment;
            }
        });
        context.startActivity(intent);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // Closes the host activity even after a failure, so the permission flow always ends.
        CriticalErrorManager.notifyError(logTag, ex, Environment.CoreModulesManager.PERMISSIONS);
        finishActivity();
    }

    @Override
    public void notifyCriticalError(String tag, Throwable ex)
    {
        // The tag argument is not used; this class's own tag is reported instead.
        CriticalErrorManager.notifyError(logTag, ex, Environment.CoreModulesManager.PERMISSIONS, true);
        finishActivity();
    }
}
