// Stand-in for the Unity engine's player (the host of com.dradero.*): only the member the bridges use.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
