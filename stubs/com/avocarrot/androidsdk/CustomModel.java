// Stand-in for Avocarrot's custom ad model (called members only).
package com.avocarrot.androidsdk;

import java.util.Collections;
import java.util.List;

import stubads.AdSpec;

public class CustomModel {
    private final AdSpec spec;

    CustomModel(AdSpec spec) {
        this.spec = spec;
    }

    public List<String> getImpressionUrls() {
        return "none".equals(spec.get("impressions")) ? Collections.<String>emptyList()
                : Collections.singletonList("avocarrot-impression:" + spec.title);
    }

    public String getIconUrl() {
        return spec.icon;
    }

    public String getImageUrl() {
        return spec.image;
    }

    public String getTitle() {
        return spec.title;
    }

    public String getDescription() {
        return spec.text;
    }

    public String getCTAText() {
        return spec.cta;
    }

    public double getRating() {
        return spec.rating;
    }

    public AdChoices getAdChoices() {
        return new AdChoices(spec.get("adchoices_icon"), spec.get("adchoices"));
    }

    public static class AdChoices {
        private final String iconUrl;
        private final String redirectionUrl;

        AdChoices(String iconUrl, String redirectionUrl) {
            this.iconUrl = iconUrl;
            this.redirectionUrl = redirectionUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getRedirectionUrl() {
            return redirectionUrl;
        }
    }
}
