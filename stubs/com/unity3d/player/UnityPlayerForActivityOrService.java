// Stand-in for the Unity engine's player view holder (com.unity3d.player.UnityPlayerForActivityOrService,
// shipped only with a Unity export). It holds an empty FrameLayout where the engine would render,
// takes no input (injectEvent answers false) and forwards nothing: there is no engine here.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayerForActivityOrService extends UnityPlayer {
    public enum MemoryUsage { Medium, High, Critical }

    private final FrameLayout layout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnityPlayerForActivityOrService(Context context) {
        layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.BLACK);
        layout.setFocusable(true);
    }

    public FrameLayout getFrameLayout() {
        return layout;
    }

    public void postOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void onTrimMemory(MemoryUsage usage) {
        Log.i(TAG, "onTrimMemory " + usage);
    }

    public void newIntent(Intent intent) {}

    public void configurationChanged(Configuration configuration) {}

    public void windowFocusChanged(boolean hasFocus) {}

    public void onStart() {}

    public void resume() {}

    public void onPause() {}

    public void pause() {}
}
