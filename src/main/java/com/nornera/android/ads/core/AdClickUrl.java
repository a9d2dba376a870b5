package com.nornera.android.ads.core;

import com.nornera.android.ads.private_.Advertisement;

import java.io.Serializable;

/**
 * The urls a click on an ad can open: the click url and, when the ad has one for it, a deeplink.
 */
public class AdClickUrl implements Serializable
{
  private final String clickUrl;
  private final String deeplink;

  private AdClickUrl(String clickUrl, String deeplink)
  {
    this.clickUrl = clickUrl;
    this.deeplink = deeplink;
  }

  /**
   * The url is either a key of the ad's click urls, or a url the ad asked to open. An empty url
   * stands for the ad's first click url.
   */
  public static AdClickUrl create(Advertisement ad, String url)
  {
    String key = url == null || url.isEmpty() ? ad.getFirstClickUrlKey() : url;
    String adClickUrl = ad.getClickUrl(key);
    return adClickUrl != null ? new AdClickUrl(adClickUrl, ad.getDownloadUrl(key)) : new AdClickUrl(url, null);
  }

  public String getClickUrl()
  {
    return clickUrl;
  }

  public String getDeeplink()
  {
    return deeplink;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AdClickUrl that = (AdClickUrl) o;
    return (clickUrl != null ? clickUrl.equals(that.clickUrl) : that.clickUrl == null)
        && (deeplink != null ? deeplink.equals(that.deeplink) : that.deeplink == null);
  }

  @Override
  public int hashCode()
  {
    int result = clickUrl != null ? clickUrl.hashCode() : 0;
    return 31 * result + (deeplink != null ? deeplink.hashCode() : 0);
  }

  @Override
  public String toString()
  {
    return "{clickUrl: " + clickUrl + ", deeplink: " + deeplink + "}";
  }
}
