package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_change_status, looked up by id as a generated view binding does. */
public final class FragmentUserProfileChangeStatusBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView inputField;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final View row3;
    @NonNull
    public final View row4;
    @NonNull
    public final View row1;
    @NonNull
    public final View row2;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final View badgeView;
    @NonNull
    public final View thumbView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView avatarView;

    public FragmentUserProfileChangeStatusBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull TextView inputField, @NonNull TextView actionButton, @NonNull Button confirmButton, @NonNull View row3, @NonNull View row4, @NonNull View row1, @NonNull View row2, @NonNull Button cancelButton, @NonNull View badgeView, @NonNull View thumbView, @NonNull ImageView iconView, @NonNull ImageView avatarView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.row3 = row3;
        this.row4 = row4;
        this.row1 = row1;
        this.row2 = row2;
        this.cancelButton = cancelButton;
        this.badgeView = badgeView;
        this.thumbView = thumbView;
        this.iconView = iconView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileChangeStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileChangeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile_change_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileChangeStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_user_profile_change_status_close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_input_field;
            TextView inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_action_button;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row3;
            View row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row4;
            View row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row1;
            View row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row2;
            View row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_badge_view;
            View badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_thumb_view;
            View thumbView = ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_avatar_view;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            return new FragmentUserProfileChangeStatusBinding((LinearLayout) rootView, closeButton, inputField, actionButton, confirmButton, row3, row4, row1, row2, cancelButton, badgeView, thumbView, iconView, avatarView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
