// Stand-in for Mobvista's image loader: reads and decodes an image URL off the main thread and answers on the main thread.
package com.mobvista.msdk.base.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static ImageLoader instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(final String url, final ImageLoaderListener listener) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            String message;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                message = bitmap == null ? "not an image" : null;
            } catch (Exception e) {
                message = e.toString();
            }
            final Bitmap loaded = bitmap;
            final String error = message;
            handler.post(() -> {
                if (loaded != null) {
                    listener.onSuccessLoad(loaded, url);
                } else {
                    listener.onFailedLoad(error, url);
                }
            });
        });
    }
}
