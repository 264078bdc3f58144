// Stand-in for the Unity engine's multi-window helper (com.unity3d.player.MultiWindowSupport,
// shipped only with a Unity export): it reads the activity's multi-window mode and remembers the
// last saved value per activity class.
package com.unity3d.player;

import android.app.Activity;

public final class MultiWindowSupport {
    private static boolean savedMode;

    private MultiWindowSupport() {}

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static void saveMultiWindowMode(Activity activity) {
        savedMode = activity.isInMultiWindowMode();
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !savedMode && activity.isInMultiWindowMode();
    }
}
