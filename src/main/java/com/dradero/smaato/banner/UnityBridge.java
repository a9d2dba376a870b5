package com.dradero.smaato.banner;

import com.dradero.smaato.IUnitySmaatoListener;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.ErrorCode;

/**
 * Forwards each Smaato load result to Unity; a failure reaches Unity with its error code's name.
 */
public class UnityBridge implements AdListenerInterface {
  private final IUnitySmaatoListener listener;

  public UnityBridge(IUnitySmaatoListener listener) {
    this.listener = listener;
  }

  @Override public void onReceiveAd(ErrorCode errorCode, String errorMessage) {
    if (errorCode == ErrorCode.NO_ERROR) listener.onReceiveAd();
    else listener.onFailedToReceiveAd(errorCode.toString(), errorMessage);
  }
}
