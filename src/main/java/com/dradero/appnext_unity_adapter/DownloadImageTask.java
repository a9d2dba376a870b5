package com.dradero.appnext_unity_adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the ad icon off the UI thread, then shows it and tells Unity the banner has loaded, or
 * tells Unity why it could not.
 */
class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
  private final ImageView viewIcon;
  private final IBannerListener listener;
  private String error;

  DownloadImageTask(ImageView viewIcon, IBannerListener listener) {
    this.viewIcon = viewIcon;
    this.listener = listener;
  }

  @Override
  protected Bitmap doInBackground(String... urls) {
    try (InputStream in = new URL(urls[0]).openStream()) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) error = "Not an image: " + urls[0];
      return bitmap;
    } catch (IOException e) {
      error = e.toString();
      return null;
    }
  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    if (bitmap == null) {
      listener.error(error);
      return;
    }
    viewIcon.setImageBitmap(bitmap);
    listener.loaded();
  }
}
