// Stand-in for the AirPush ad SDK's event listener: only the members com.dradero.airpush uses.
package com.hlbjif.oouran299320;

public interface AdListener {
  enum ErrorType { NO_FILL }

  void onError(ErrorType type, String message);
  void onAdLoading();
  void onAdLoaded();
  void onAdExpanded();
  void onAdClicked();
  void onAdClosed();
  void onAdCached(AdConfig.AdType adType);
}
