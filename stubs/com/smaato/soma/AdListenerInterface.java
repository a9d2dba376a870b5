// Stand-in for the Smaato ad SDK's ad listener: one call per load, with its result.
package com.smaato.soma;

public interface AdListenerInterface {
  void onReceiveAd(ErrorCode errorCode, String errorMessage);
}
