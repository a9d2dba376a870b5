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
  public String getWideImageURL() { return imageURL; }
  public String getCategories() { return "Apps"; }
  public String getAdDescription() { return adTitle; }
  public String getStoreDownloads() { return "1000+"; }
  /** Each ad of a placement has its own title, which also identifies its banner and campaign. */
  public String getBannerID() { return adTitle; }
  public String getCampaignID() { return adTitle; }
}
