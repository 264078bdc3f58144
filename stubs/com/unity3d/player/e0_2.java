// Stand-in for a Unity engine internal (obfuscated name kept as the app names it): the runnable the
// engine posts to lay the activity's window out for the player. With no engine here it keeps the
// decor view's system UI visible, as the activity asked just before.
package com.unity3d.player;

import android.app.Activity;
import android.view.View;

public final class e0_2 implements Runnable {
    private final Activity activity;

    public e0_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
