package com.nornera.android.ads;

import com.nornera.android.ads.profile.UserProfile;

import java.util.List;
import java.util.Locale;

/**
 * What an app tells about the ad it asks for: its ad unit, the user's profile and the context of
 * the request.
 */
public class AdRequest
{
  private String adUnitId;
  private UserProfile userProfile;
  private List<String> keywords;
  private List<String> tags;
  private String query;
  private Locale locale;
  private boolean taggedForChildren;
  private String requestAgent;
  private String testHtml;
  private boolean nativeListConfigEnabled;
  private String creativeId;

  public String getAdUnitId()
  {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId)
  {
    this.adUnitId = adUnitId;
  }

  public UserProfile getUserProfile()
  {
    return userProfile;
  }

  public void setUserProfile(UserProfile userProfile)
  {
    this.userProfile = userProfile;
  }

  public List<String> getKeywords()
  {
    return keywords;
  }

  public void setKeywords(List<String> keywords)
  {
    this.keywords = keywords;
  }

  public List<String> getTags()
  {
    return tags;
  }

  public void setTags(List<String> tags)
  {
    this.tags = tags;
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public Locale getLocale()
  {
    return locale;
  }

  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }

  public boolean getTaggedForChildren()
  {
    return taggedForChildren;
  }

  public void setTaggedForChildren(boolean taggedForChildren)
  {
    this.taggedForChildren = taggedForChildren;
  }

  public String getRequestAgent()
  {
    return requestAgent;
  }

  public String getTestHtml()
  {
    return testHtml;
  }

  public boolean isNativeListConfigEnabled()
  {
    return nativeListConfigEnabled;
  }

  public String getCreativeId()
  {
    return creativeId;
  }

  @Override
  public String toString()
  {
    return "AdRequest [adUnitId:" + adUnitId + ", keywords:" + keywords + ", tags:" + tags + ", query:" + query + "]";
  }
}
