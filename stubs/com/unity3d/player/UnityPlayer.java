// Stand-in for the Unity engine's player class (com.unity3d.player.UnityPlayer, shipped only with a
// Unity export). There is no engine here: UnitySendMessage logs the target object, method and
// argument under the tag "UnityPlayer" so a run shows each message sent to the client.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String methodName, String argument) {
        Log.i(TAG, "UnitySendMessage target=" + gameObject + " method=" + methodName + " argument=" + argument);
    }
}
