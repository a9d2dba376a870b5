// Stand-in for MoPub's native request parameters (called members only).
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, CALL_TO_ACTION_TEXT, MAIN_IMAGE, ICON_IMAGE, STAR_RATING }

    final String keywords;

    private RequestParameters(String keywords) {
        this.keywords = keywords;
    }

    public static class Builder {
        private String keywords;

        public Builder location(Location location) {
            return this;
        }

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(keywords);
        }
    }
}
