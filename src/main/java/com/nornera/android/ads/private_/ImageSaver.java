/*
 * Downloads an image, writes it to the shared pictures directory and announces it with a
 * notification. saveFromUrl starts a chain: RequestApi fetches the bitmap, MediaStorageHelper
 * stores it as a PNG under a time-based name, MediaScanner indexes the file, and only then is a
 * notification with a preview posted. A failure at any stage ends the chain and is posted to the
 * main thread for the optional SaveCallback. Success also arrives on the main thread, after the
 * notification.
 */
package com.nornera.android.ads.private_;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.nornera.android.ads.R;
import com.nornera.android.core.RequestApi;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.IntentUtils;
import com.nornera.android.core.util.MediaScanner;
import com.nornera.android.core.util.MediaStorageHelper;
import com.nornera.android.core.util.ThreadPool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageSaver
{

    private static final String tag = Logger.makeTag(ImageSaver.class);

    /**
     * Also sets the extension in fileNameFormat, so the file name and the encoding stay in step.
     */
    private static final Bitmap.CompressFormat imageFormat = Bitmap.CompressFormat.PNG;

    /**
     * The enum's toString gives its constant name, so names read IMG_, then the date and time to
     * the second, then .PNG. Two saves within the same second produce the same name.
     */
    private static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss.'" + imageFormat.toString() + "'", Locale.getDefault());

    /**
     * Verify if the storage is available
     */
    public static boolean isStorageAvailable(Context context)
    {
        return MediaStorageHelper.isAvailable(context);
    }

    /**
     * Save bitmap from an url
     */
    public static void saveFromUrl(@NonNull final Context context,
                                   @NonNull final String url,
                                   @Nullable final SaveCallback saveCallback)
    {
        requestAndSave(context, url, saveCallback);
    }

    private static void requestAndSave(@NonNull final Context context,
                                       @NonNull final String url,
                                       @Nullable final SaveCallback saveCallback)
    {
        // The raw listener's result is cast to Bitmap. Storing starts on whatever thread delivers
        // it.
        RequestApi.requestBitmap(context, url, new RequestListener()
        {
            @Override
            public void onRequestFinished(Object o)
            {
                onBitmap((Bitmap) o);
            }

            public void onBitmap(Bitmap bitmap)
            {
                storeBitmap(context, bitmap, saveCallback);
            }

            @Override
            public void onRequestFailed(final NorneRaException error)
            {
                // Posted so that the callback runs on the main thread, like every other outcome.
                ThreadPool.postOnMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(saveCallback != null)
                        {
                            saveCallback.onFailure(error);
                        }
                    }
                });
            }
        });
    }

    private static void storeBitmap(@NonNull final Context context, @NonNull final Bitmap bitmap, @Nullable final SaveCallback saveCallback)
    {
        // The file name is formatted when the bitmap arrives, not when the request starts.
        MediaStorageHelper.storeBitmap(bitmap, Environment.DIRECTORY_PICTURES, fileNameFormat.format(new Date()), imageFormat, new MediaStorageHelper.MediaStorageListener()
        {
            @Override
            public void onSuccess(String filePath)
            {
                // Success goes straight on to scanning; the callback waits until the file is
                // indexed.
                scanMedia(context, bitmap, filePath, saveCallback);
            }

            @Override
            public void onFailure(final NorneRaException exception)
            {
                ThreadPool.postOnMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(saveCallback != null)
                        {
                            saveCallback.onFailure(exception);
                        }
                    }
                });
            }
        });
    }

    private static void scanMedia(@NonNull final Context context,
                                  @NonNull final Bitmap bitmap,
                                  @NonNull final String filePath,
                                  @Nullable final SaveCallback saveCallback)
    {
        new MediaScanner(context, filePath).scan(new MediaScanner.OnMediaScanListener()
        {
            @Override
            public void onMediaScanned(final String filePath)
            {
                // The notification is shown first and the callback runs after it, both on the main
                // thread.
                ThreadPool.postOnMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showSavedNotification(context, bitmap, filePath);
                        if(saveCallback != null)
                        {
                            saveCallback.onSuccess(filePath);
                        }
                    }
                });
            }

            @Override
            public void onFailure()
            {
                ThreadPool.postOnMain(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(saveCallback != null)
                        {
                            // The scanner reports no error of its own, so one is created here.
                            saveCallback.onFailure(new NorneRaException("The media scanning has failed."));
                        }
                    }
                });
            }
        });
    }

    private static void showSavedNotification(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull String filePath)
    {

        // Tapping the notification or its action opens the saved file through the intent from
        // IntentUtils.getIntentForImage. FLAG_CANCEL_CURRENT replaces an existing matching
        // PendingIntent, and FLAG_IMMUTABLE keeps the intent from being altered by whoever fires
        // it.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                IntentUtils.getIntentForImage(context, Uri.fromFile(new File(filePath))),
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        builder.setContentTitle(context.getString(R.string.ilm_store_image_notification_title));
        builder.setSmallIcon(android.R.drawable.ic_menu_gallery);
        builder.setLargeIcon(bitmap);
        builder.addAction(android.R.drawable.ic_menu_gallery, context.getString(R.string.ilm_store_image_notification_action), resultPendingIntent);

        // Creating the style with the builder attaches it, so builder.build() below includes the
        // big picture; the style must be set up before build runs.
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(builder);
        bigPictureStyle.bigPicture(bitmap);
        bigPictureStyle.bigLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.ic_menu_gallery));
        bigPictureStyle.setSummaryText(context.getString(R.string.ilm_store_image_notification_summary));

        Notification notification = builder.build();
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification is keyed by tag and the bitmap's generation id, so different bitmaps
        // show separate notifications, while notifying again for the same bitmap replaces the
        // earlier one.
        notificationManager.notify(tag, bitmap.getGenerationId(), notification);
    }

    /**
     * Both methods are invoked on the main thread.
     */
    public interface SaveCallback
    {
        void onSuccess(String filePath);

        void onFailure(NorneRaException exception);
    }
}
