// Stand-in for the Smaato ad SDK's user targeting: only the members com.dradero.smaato calls.
package com.smaato.soma.internal.requests.settings;

public class UserSettings {
  boolean coppa;
  String keywordList;
  String searchQuery;

  public void setCOPPA(boolean coppa) { this.coppa = coppa; }
  public void setKeywordList(String keywordList) { this.keywordList = keywordList; }
  public void setSearchQuery(String searchQuery) { this.searchQuery = searchQuery; }
}
