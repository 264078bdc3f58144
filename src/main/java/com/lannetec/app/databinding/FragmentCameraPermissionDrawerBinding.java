/*
 * Binds the camera permission drawer to its message and its positive and negative buttons. inflate
 * builds the root detached, attaches it on request, then calls bind. bind checks each view in turn
 * and throws on the first one missing. There is no single-argument inflate, so callers always pass
 * a parent and an attach flag.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Holds the views of fragment_camera_permission_drawer (camera permission drawer). */
public final class FragmentCameraPermissionDrawerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView messageText;
    public final AppCompatButton positiveButton;
    public final AppCompatButton negativeButton;

    /**
     * Stores the arguments unchecked; only bind guarantees they are non-null.
     */
    public FragmentCameraPermissionDrawerBinding(LinearLayout rootView, TextView messageText, AppCompatButton positiveButton, AppCompatButton negativeButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException. With false, parent only supplies the root's layout params.
     */
    public static FragmentCameraPermissionDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera_permission_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCameraPermissionDrawerBinding bind(View root) {
        // findViewById also matches the root itself, unlike the child-only search used by some
        // other bindings. Checks stop at the first missing view: message, then positive, then
        // negative.
        TextView messageText = root.findViewById(R.id.camera_permission_message);
        if (messageText == null) throw missing(root, R.id.camera_permission_message);
        AppCompatButton positiveButton = root.findViewById(R.id.camera_permission_positive);
        if (positiveButton == null) throw missing(root, R.id.camera_permission_positive);
        AppCompatButton negativeButton = root.findViewById(R.id.camera_permission_negative);
        if (negativeButton == null) throw missing(root, R.id.camera_permission_negative);
        // Reached with all three views present. The cast throws ClassCastException if the root is
        // not a LinearLayout.
        return new FragmentCameraPermissionDrawerBinding((LinearLayout) root, messageText, positiveButton, negativeButton);
    }

    /**
     * Returns the exception instead of throwing it, so each caller can write throw missing(...). A
     * drawer without the negative button gives a message ending in id/camera_permission_negative.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
