package com.dradero.smaato;

/**
 * Callbacks Unity receives when a Smaato banner load ends.
 */
public interface IUnitySmaatoListener {
  void onReceiveAd();
  void onFailedToReceiveAd(String errorCode, String errorMessage);
}
