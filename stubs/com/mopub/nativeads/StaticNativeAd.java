// Stand-in for MoPub's static native ad: the text, image URLs and click URL of one ad.
package com.mopub.nativeads;

public abstract class StaticNativeAd extends BaseNativeAd implements ImpressionInterface, ClickInterface {
    private String title;
    private String text;
    private String iconImageUrl;
    private String mainImageUrl;
    private Double starRating;
    private String callToAction;
    private String clickDestinationUrl;
    private String privacyInformationIconClickThroughUrl;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getClickDestinationUrl() {
        return clickDestinationUrl;
    }

    public final void setClickDestinationUrl(String clickDestinationUrl) {
        this.clickDestinationUrl = clickDestinationUrl;
    }

    public final String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    public final void setPrivacyInformationIconClickThroughUrl(String url) {
        privacyInformationIconClickThroughUrl = url;
    }

    /** The stand-in's ads have no privacy icon image: MoPub's own drawable is shown. */
    public final String getPrivacyInformationIconImageUrl() {
        return null;
    }
}
