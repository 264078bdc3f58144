/*
 * Wraps the inflated root of a layout that binds no child views, only its FrameLayout root, which
 * callers reach through getRoot.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_customization_add_button, looked up by id as a generated view binding does. */
public final class FragmentUserProfileCustomizationAddButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FragmentUserProfileCustomizationAddButtonBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileCustomizationAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the root gets no layout params from a container and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileCustomizationAddButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params.
        // The attach below is a separate step, and it needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_user_profile_customization_add_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileCustomizationAddButtonBinding bind(@NonNull View rootView) {
        // No child lookups happen here. The cast is the only check, and it throws
        // ClassCastException when the view is not a FrameLayout.
        return new FragmentUserProfileCustomizationAddButtonBinding((FrameLayout) rootView);
    }
}
