/*
 * Checks whether external storage can be written, and writes a bitmap into a file under the
 * external storage root, reporting the result through an optional listener. storeBitmap hands its
 * work to ThreadPool.executeInBackground. That submits the work to the main pool when
 * Validator.isMainThread is true, and otherwise runs it inline, so callbacks arrive on a worker
 * thread or on the caller's thread. storeBitmap does not consult isAvailable, so callers check
 * that first.
 */
package com.nornera.android.core.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.permissions.PermissionsManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaStorageHelper
{

    /**
     * Returns true or false depending if external storage is accessible or not.
     */
    public static boolean isAvailable( @NonNull Context context )
    {
        String state = Environment.getExternalStorageState();
        if( Environment.MEDIA_MOUNTED.equals( state ) )
        {
            // Before Android M the permission is granted at install, so the answer rests on
            // Validator alone. From M on, true only needs the permission to be declared and not
            // denied forever, so the result can be true before the runtime grant.
            if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M )
            {
                return Validator.hasWriteExternalStoragePermission( context );
            }
            else if( !PermissionsManager.permissionDeniedForever( context, Manifest.permission.WRITE_EXTERNAL_STORAGE )
                    && Validator.declaresWriteExternalStoragePermission( context ) )
            {
                return true;
            }
        }
        return false;
    }

    public static void storeBitmap( @NonNull final Bitmap bmp,
                                    @NonNull final String relativeFolder,
                                    @NonNull final String filename,
                                    @NonNull final Bitmap.CompressFormat compressFormat,
                                    @Nullable final MediaStorageListener listener )
    {

        ThreadPool.executeInBackground( new Runnable()
        {
            @Override
            public void run()
            {
                InputStream in = null;
                OutputStream out = null;

                try
                {
                    File sdCard = new File( Environment.getExternalStorageDirectory(), relativeFolder );
                    // mkdirs returns false both when it fails and when the folder already exists,
                    // and isDirectory tells the two cases apart.
                    if( !sdCard.mkdirs() && !sdCard.isDirectory() )
                    {
                        logFailure( "Picture directory can not be created." );
                        return;
                    }

                    File pictureFile = new File( sdCard, filename );

                    // An existing file or folder is never overwritten; it is reported as a
                    // failure.
                    if( pictureFile.isDirectory() || pictureFile.exists() )
                    {
                        logFailure( "Path already exists." );
                        return;
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality 100 is the highest setting, and the whole compressed image is held
                    // in memory before it is copied to the file.
                    bmp.compress( compressFormat, 100, baos );
                    in = new ByteArrayInputStream( baos.toByteArray() );
                    out = new FileOutputStream( pictureFile );

                    StreamHelper.copy( in, out );

                    // onSuccess runs inside the try, so an exception it throws is also reported
                    // through onFailure.
                    if( listener != null )
                    {
                        listener.onSuccess( pictureFile.getPath() );
                    }
                }
                catch( Exception e )
                {
                    logFailure( "Bitmap storage has failed. " + e.getMessage() );
                }
                finally
                {
                    StreamHelper.close( in );
                    StreamHelper.close( out );
                }
            }

            // With no listener, failures are silent.
            private void logFailure( String msg )
            {
                if( listener != null )
                {
                    listener.onFailure( new NorneRaException( msg ) );
                }
            }
        } );
    }

    public interface MediaStorageListener
    {
        void onSuccess( String itemPath );

        void onFailure( NorneRaException e );
    }
}
