/*
 * Binds the device sign-in drawer layout and exposes its ten views, the root plus nine children,
 * as public final fields. bind finds each child by id and fails fast with a NullPointerException
 * naming the first missing id, so a binding built by bind holds every child. inflate creates the
 * layout detached, adds it to parent only when asked, and delegates to bind. The constructor is
 * public and only stores what it is given, so a direct call skips those checks.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Holds the views of fragment_device_auth_drawer (device sign-in and sign-in approval drawer). */
public final class FragmentDeviceAuthDrawerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelView;
    public final TextView subtitleView;
    /**
     * Bound to the progress id. Likewise, titleView and valueView hold the platform and location
     * ids, so several field names differ from their ids.
     */
    public final FrameLayout frameLayout;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView noteView;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;

    public FragmentDeviceAuthDrawerBinding(LinearLayout rootView, TextView labelView, TextView subtitleView, FrameLayout frameLayout, LinearLayout container, TextView titleView, TextView valueView, TextView noteView, AppCompatButton firstButton, AppCompatButton secondButton) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.frameLayout = frameLayout;
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
        this.noteView = noteView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent here. Passing attachToParent true requires a non-null
     * parent, since addView is called on it.
     */
    public static FragmentDeviceAuthDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_auth_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in declaration order, so when several ids are absent the exception reports the
     * earliest one. For example, if both the label and the note are missing, the message names the
     * label id.
     */
    public static FragmentDeviceAuthDrawerBinding bind(View root) {
        TextView labelView = root.findViewById(R.id.device_auth_label);
        if (labelView == null) throw missing(root, R.id.device_auth_label);
        TextView subtitleView = root.findViewById(R.id.device_auth_subtitle);
        if (subtitleView == null) throw missing(root, R.id.device_auth_subtitle);
        FrameLayout frameLayout = root.findViewById(R.id.device_auth_progress);
        if (frameLayout == null) throw missing(root, R.id.device_auth_progress);
        LinearLayout container = root.findViewById(R.id.device_auth_review);
        if (container == null) throw missing(root, R.id.device_auth_review);
        TextView titleView = root.findViewById(R.id.device_auth_platform);
        if (titleView == null) throw missing(root, R.id.device_auth_platform);
        TextView valueView = root.findViewById(R.id.device_auth_location);
        if (valueView == null) throw missing(root, R.id.device_auth_location);
        TextView noteView = root.findViewById(R.id.device_auth_note);
        if (noteView == null) throw missing(root, R.id.device_auth_note);
        AppCompatButton firstButton = root.findViewById(R.id.device_auth_first_button);
        if (firstButton == null) throw missing(root, R.id.device_auth_first_button);
        AppCompatButton secondButton = root.findViewById(R.id.device_auth_second_button);
        if (secondButton == null) throw missing(root, R.id.device_auth_second_button);
        // The cast assumes a LinearLayout root and throws ClassCastException otherwise, after all
        // children have already been found.
        return new FragmentDeviceAuthDrawerBinding((LinearLayout) root, labelView, subtitleView, frameLayout, container, titleView, valueView, noteView, firstButton, secondButton);
    }

    /**
     * Returns the exception rather than throwing it, so each check reads as throw missing(...).
     * getResourceName turns the int id into its readable name for the message, and itself throws
     * if the resources do not know the id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
