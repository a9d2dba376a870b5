// The game's part: what the Unity C# code does with the bridges, run under Robolectric.
package com.dradero.example;

import com.nornera.android.core.util.SaltedDelayedTask;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void game() throws Exception {
        // the SDKs' salted delays (analytics uploads) last seconds in this run, not hours
        SaltedDelayedTask.setDebugEnabled(true);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        System.out.println("started: " + UnityPlayer.currentActivity.getClass().getName());
        MopubPart.run(UnityPlayer.currentActivity);
        BridgesPart.run(UnityPlayer.currentActivity);
        CorePart.run(UnityPlayer.currentActivity);
        ProtoPart.run(UnityPlayer.currentActivity);
        NordenorPart.run(UnityPlayer.currentActivity);
        LocationPart.run(UnityPlayer.currentActivity);
        MapsPart.run(UnityPlayer.currentActivity);
        AdsPart.run(UnityPlayer.currentActivity);
    }
}
