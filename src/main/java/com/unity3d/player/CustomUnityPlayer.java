/*
 * Wraps the Unity player for an activity or service. It passes UI-thread posts straight to the
 * superclass and can search a view tree depth-first for the first view of a given class.
 */
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CustomUnityPlayer extends UnityPlayerForActivityOrService {
    public CustomUnityPlayer(Context context) {
        super(context);
    }

    @Override
    public void postOnUiThread(Runnable runnable) {
        super.postOnUiThread(runnable);
    }

    /**
     * Returns v itself when it matches. Otherwise it recurses into a ViewGroup's children in index
     * order and returns the first hit, or null when nothing matches.
     */
    private <T extends View> T findViewOfType(View v, Class<T> c) {
        if (c.isInstance(v))
            return c.cast(v);

        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;

            for (int i = 0; i < vp.getChildCount(); i++) {
                T foundView = findViewOfType(vp.getChildAt(i), c);

                if (foundView != null)
                    return foundView;
            }
        }

        return null;
    }
}
