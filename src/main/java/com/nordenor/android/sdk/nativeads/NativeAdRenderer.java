package com.nordenor.android.sdk.nativeads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenor.android.sdk.util.AdClientLog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Puts a native ad's assets into the host's ad view through the binder, and finds its views by
 * asset key.
 */
public class NativeAdRenderer {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final NativeAdBinder binder;

    public NativeAdRenderer(NativeAdBinder binder) {
        this.binder = binder;
    }

    public NativeAdBinder getBinder() {
        return binder;
    }

    /** The view bound to the key inside the host's ad view, or null. */
    public View getViewByKey(AdClientNativeAdView view, String key) {
        Integer id = binder.getViewIds().get(key);
        return id == null ? null : view.getAdView().findViewById(id);
    }

    public List<View> getClickableViews(AdClientNativeAdView view) {
        List<View> views = new ArrayList<>();
        for (String key : binder.getClickableItems()) {
            View clickable = getViewByKey(view, key);
            if (clickable != null) {
                views.add(clickable);
            }
        }
        if (binder.getClickableItems().isEmpty()) {
            views.add(view.getAdView());
        }
        return views;
    }

    public void setOnClickListener(AdClientNativeAdView view, View.OnClickListener listener) {
        for (View clickable : getClickableViews(view)) {
            clickable.setOnClickListener(listener);
        }
    }

    void renderAssets(AdClientNativeAdView view, BaseNativeAdAdapter adapter) {
        for (Map.Entry<String, Integer> entry : binder.getViewIds().entrySet()) {
            View assetView = view.getAdView().findViewById(entry.getValue());
            if (assetView instanceof TextView) {
                ((TextView) assetView).setText(adapter.getTextAssets().get(entry.getKey()));
            } else if (assetView instanceof ImageView) {
                ImageAsset asset = adapter.getImageAssets().get(entry.getKey());
                ((ImageView) assetView).setImageDrawable(null);
                if (asset != null && asset.getUrl() != null) {
                    loadImage((ImageView) assetView, asset.getUrl());
                }
            }
        }
    }

    /** Shows the privacy icon view only when the network gave the ad one (known after render). */
    void showPrivacyIcon(AdClientNativeAdView view, BaseNativeAdAdapter adapter) {
        View privacyIcon = getViewByKey(view, "privacy_icon_img_asset");
        if (privacyIcon != null) {
            privacyIcon.setVisibility(adapter.isSupportNetworkHasPrivacyIcon() ? View.VISIBLE : View.GONE);
        }
    }

    private void loadImage(final ImageView imageView, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    AdClientLog.w("AdClientSDK", "Image not loaded: " + url, e);
                }
            }
        }).start();
    }
}
