// Stand-in for the Appnext native-ad request: how many ads to fetch.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
  int count = 1;

  public AppnextAdRequest setCount(int count) {
    this.count = count;
    return this;
  }
}
