// Stand-in for Mobvista's image-load callback.
package com.mobvista.msdk.base.common.image;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onSuccessLoad(Bitmap bitmap, String url);

    void onFailedLoad(String message, String url);
}
