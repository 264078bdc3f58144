package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_worlds, looked up by id as a generated view binding does. */
public final class FragmentUserProfileWorldsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View paddingLeft;
    @NonNull
    public final View paddingTop;
    @NonNull
    public final View paddingRight;
    @NonNull
    public final View paddingBottom;
    @NonNull
    public final View background;
    @NonNull
    public final View setPadding;

    public FragmentUserProfileWorldsBinding(@NonNull LinearLayout rootView, @NonNull View paddingLeft, @NonNull View paddingTop, @NonNull View paddingRight, @NonNull View paddingBottom, @NonNull View background, @NonNull View setPadding) {
        this.rootView = rootView;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.background = background;
        this.setPadding = setPadding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileWorldsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileWorldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile_worlds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileWorldsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_user_profile_worlds_padding_left;
            View paddingLeft = ViewBindings.findChildViewById(rootView, id);
            if (paddingLeft == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_padding_top;
            View paddingTop = ViewBindings.findChildViewById(rootView, id);
            if (paddingTop == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_padding_right;
            View paddingRight = ViewBindings.findChildViewById(rootView, id);
            if (paddingRight == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_padding_bottom;
            View paddingBottom = ViewBindings.findChildViewById(rootView, id);
            if (paddingBottom == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_worlds_set_padding;
            View setPadding = ViewBindings.findChildViewById(rootView, id);
            if (setPadding == null) {
                break missingId;
            }
            return new FragmentUserProfileWorldsBinding((LinearLayout) rootView, paddingLeft, paddingTop, paddingRight, paddingBottom, background, setPadding);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
