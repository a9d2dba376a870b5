/*
 * Fragment that asks the user whether to save an image from a URL and, if they agree, requests
 * write access to external storage and downloads the image. The URL travels in the fragment
 * arguments from newInstance to onStart, which opens a confirmation dialog only when storage is
 * available. The yes path continues through requestStoragePermission and downloadImage, each
 * reporting its outcome with a toast, while cancelling or declining finishes the activity.
 */
package com.nornera.android.ads.private_;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.nornera.android.ads.R;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.permissions.PermissionResult;
import com.nornera.android.core.permissions.PermissionsListener;
import com.nornera.android.core.permissions.PermissionsManager;

import java.util.HashMap;

public class ImageDownloadDialog extends BaseAdFragment
{

    private static final String logTag = Logger.makeTag(ImageDownloadDialog.class);

    public static ImageDownloadDialog newInstance(String url)
    {

        final Bundle args = new Bundle();
        // The URL is stored with putSerializable but read back with getString, which works because
        // the value is a String.
        args.putSerializable("url", url);
        ImageDownloadDialog imageDownloadDialog = new ImageDownloadDialog();
        imageDownloadDialog.setArguments(args);

        return imageDownloadDialog;

    }

    @Override
    public void onStart()
    {
        super.onStart();

        // onStart runs each time the fragment starts, so the dialog appears on every start while
        // storage is available; without storage nothing is shown.
        if (ImageSaver.isStorageAvailable(getActivity()))
        {
            showConfirmDialog(getArguments().getString("url"));
        }

    }

    private void showConfirmDialog(final String url)
    {

        final Context context = getActivity();

        new AlertDialog.Builder(context)
                .setTitle(R.string.ilm_store_image_dialog_title)
                .setMessage(R.string.ilm_store_image_dialog_message)
                .setOnCancelListener(new android.content.DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {

                        finishActivity();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        finishActivity();

                    }
                })
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                        // The permission request starts before dialog.cancel. That call fires the
                        // cancel listener above and so also finishes the activity, while the
                        // request and download keep the captured context.
                        requestStoragePermission(context, url);
                        dialog.cancel();

                    }
                })
                .setCancelable(true)
                .show();

    }

    private static void requestStoragePermission(final Context context, @NonNull final String url)
    {

        // Only write access to external storage is requested.
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        PermissionsManager.getInstance()
                .requestPermissions(context, permissions, true, new PermissionsListener()
                {
                    @Override
                    public void onPermissionRequestCompleted(HashMap<String, PermissionResult> permissionResult)
                    {

                        // Relies on the result map having an entry for the requested permission; a
                        // denied permission shows a toast instead of downloading.
                        if (permissionResult.get(Manifest.permission.WRITE_EXTERNAL_STORAGE).isAuthorized())
                            downloadImage(context, url);
                        else
                            Toast.makeText(context, R.string.ilm_store_image_toast_not_granted_permission, Toast.LENGTH_LONG).show();

                    }

                });

    }

    private static void downloadImage(final Context context, @NonNull final String url)
    {

        // A short toast marks the start, and saveFromUrl reports completion through the callback,
        // whose success value is not used.
        Toast.makeText(context, R.string.ilm_store_image_toast_downloading, Toast.LENGTH_SHORT).show();

        ImageSaver.saveFromUrl(context, url, new ImageSaver.SaveCallback()
        {
            @Override
            public void onSuccess(String s)
            {

                Toast.makeText(context, R.string.ilm_store_image_toast_successful, Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(NorneRaException e)
            {

                Toast.makeText(context, R.string.ilm_store_image_toast_failure, Toast.LENGTH_LONG).show();

            }
        });

    }

}
