// Stand-in for Facebook Audience Network's NativeAd: loads the ad the placement id describes (stubads.AdSpec).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

import stubads.AdSpec;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener adListener;
    private AdSpec spec;
    private boolean impressionLogged;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final AdSpec loaded = AdSpec.parse(placementId, null);
        AdSpec.post(new Runnable() {
            @Override
            public void run() {
                if (loaded.fail != null) {
                    adListener.onError(NativeAd.this, new AdError(loaded.fail));
                } else {
                    spec = loaded;
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    /** The clickable views report clicks; the impression is logged once the view is on screen. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClicked(NativeAd.this);
                }
            });
        }
        AdSpec.whenOnScreen(view, new Runnable() {
            @Override
            public void run() {
                if (!impressionLogged && spec != null) {
                    impressionLogged = true;
                    adListener.onLoggingImpression(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        spec = null;
    }

    public String getAdChoicesLinkUrl() {
        return spec.get("adchoices");
    }

    public Image getAdIcon() {
        return new Image(spec.icon);
    }

    public Image getAdCoverImage() {
        return new Image(spec.image);
    }

    public Image getAdChoicesIcon() {
        return new Image(spec.get("adchoices_icon"));
    }

    public String getAdTitle() {
        return spec.title;
    }

    public String getAdSubtitle() {
        return spec.get("subtitle");
    }

    public String getAdBody() {
        return spec.text;
    }

    public String getAdSocialContext() {
        return spec.get("social");
    }

    public String getAdCallToAction() {
        return spec.cta;
    }

    public Rating getAdStarRating() {
        return spec.rating > 0 ? new Rating(spec.rating, 5) : null;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }
    }

    public static class Rating {
        private final double value;
        private final double scale;

        Rating(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() {
            return value;
        }

        public double getScale() {
            return scale;
        }
    }
}
