/*
 * Holds the views of the profile actions layout: inflate builds the tree under a LinearLayout root
 * and optionally adds it to a parent, then bind finds nine required children by id and passes them
 * with the root to the constructor. Every field is final and set once, so a binding reflects the
 * tree as it was at bind time. A missing child stops binding with a NullPointerException naming
 * it, so bind never returns a binding with a missing view.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_user_profile_actions, looked up by id as a generated view binding does. */
public final class FragmentUserProfileActionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout primaryButton;
    @NonNull
    public final LinearLayout friendButton;
    @NonNull
    public final ImageButton boopButton;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView friendLabel;
    @NonNull
    public final ImageView friendIcon;
    /**
     * selfActions is typed as plain View, so bind accepts any view class for that id and callers
     * get only View methods without a cast.
     */
    @NonNull
    public final View selfActions;
    @NonNull
    public final LinearLayout inviteButton;

    /**
     * The public constructor stores its arguments without checking them; bind is the path that
     * verifies each view exists.
     */
    public FragmentUserProfileActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout primaryButton, @NonNull LinearLayout friendButton, @NonNull ImageButton boopButton, @NonNull TextView label, @NonNull ImageView icon, @NonNull TextView friendLabel, @NonNull ImageView friendIcon, @NonNull View selfActions, @NonNull LinearLayout inviteButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.friendButton = friendButton;
        this.boopButton = boopButton;
        this.label = label;
        this.icon = icon;
        this.friendLabel = friendLabel;
        this.friendIcon = friendIcon;
        this.selfActions = selfActions;
        this.inviteButton = inviteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root is inflated without parent
        // layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view manually keeps the return value as
        // the layout root itself, which bind then casts.
        View root = inflater.inflate(R.layout.fragment_user_profile_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileActionsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, primary button first and invite button last; id is updated
        // before each one so the throw below reports the first id that is absent, e.g. a layout
        // lacking both icon and friend icon reports only icon.
        missingId: {
            id = R.id.fragment_user_profile_actions_primary_button;
            LinearLayout primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_friend_button;
            LinearLayout friendButton = ViewBindings.findChildViewById(rootView, id);
            if (friendButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_boop_button;
            ImageButton boopButton = ViewBindings.findChildViewById(rootView, id);
            if (boopButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_friend_label;
            TextView friendLabel = ViewBindings.findChildViewById(rootView, id);
            if (friendLabel == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_friend_icon;
            ImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
            if (friendIcon == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_self_actions;
            View selfActions = ViewBindings.findChildViewById(rootView, id);
            if (selfActions == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_actions_invite_button;
            LinearLayout inviteButton = ViewBindings.findChildViewById(rootView, id);
            if (inviteButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all children are found, so a wrong root
            // type surfaces as ClassCastException, not the missing-view error.
            return new FragmentUserProfileActionsBinding((LinearLayout) rootView, primaryButton, friendButton, boopButton, label, icon, friendLabel, friendIcon, selfActions, inviteButton);
        }
        // getResourceName yields the package, type and entry name of the missing id, which is
        // appended to the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
