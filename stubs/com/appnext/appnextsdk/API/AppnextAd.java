// Stand-in for one Appnext native ad: the fields its callers read.
package com.appnext.appnextsdk.API;

public class AppnextAd {
  private final String adTitle;
  private final String storeRating;
  private final String buttonText;
  private final String imageURL;

  AppnextAd(String adTitle, String storeRating, String buttonText, String imageURL) {
    this.adTitle = adTitle;
    this.storeRating = storeRating;
    this.buttonText = buttonText;
    this.imageURL = imageURL;
  }

  public String getAdTitle() { return adTitle; }
  public String getStoreRating() { return storeRating; }
  public String getButtonText() { return buttonText; }
  public String getImageURL() { return imageURL; }
}
