// Stand-in for the Smaato ad SDK's ad-space settings: only the members com.dradero.smaato calls.
package com.smaato.soma;

public class AdSettings {
  long publisherId;
  long adspaceId;
  AdDimension adDimension = AdDimension.DEFAULT;

  public void setPublisherId(long id) { publisherId = id; }
  public void setAdspaceId(long id) { adspaceId = id; }
  public void setAdDimension(AdDimension dimension) { adDimension = dimension; }
}
