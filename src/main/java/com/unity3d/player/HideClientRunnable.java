package com.unity3d.player;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Hides the client's view when it hands control back to the native screens.
 */
public final class HideClientRunnable implements Runnable {
    @Override
    public void run() {
        FrameLayout container = UnityPlayerActivity.mainActivity.unityContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
