// Stand-in for a Unity engine internal (obfuscated name kept as the app names it): the listener the
// engine puts on the decor view for system-UI visibility changes. With no engine here there is
// nothing to re-apply, so it only logs the change.
package com.unity3d.player;

import android.util.Log;
import android.view.View;

public final class d0_2 implements View.OnSystemUiVisibilityChangeListener {
    public static final d0_2 a = new d0_2();

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Log.i(UnityPlayer.TAG, "system UI visibility " + visibility);
    }
}
