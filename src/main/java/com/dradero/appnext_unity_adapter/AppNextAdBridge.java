/*
 * Initializes the Appnext SDK with the activity Unity currently holds.
 */
package com.dradero.appnext_unity_adapter;

import com.appnext.base.Appnext;
import com.unity3d.player.UnityPlayer;

public class AppNextAdBridge {
  public static void init() {
    Appnext.init(UnityPlayer.currentActivity);
  }
}
