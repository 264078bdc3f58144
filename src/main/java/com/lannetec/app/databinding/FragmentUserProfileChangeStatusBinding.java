/*
 * Binds the change-status layout: a LinearLayout root with a close button, four text rows each
 * paired with an image view, an input field, a history button and confirm and cancel buttons.
 * inflate builds the tree and passes its root to bind, which looks up thirteen children by id in a
 * fixed order and hands them to the constructor. Field names do not follow the ids, so which field
 * holds which id is set only in bind. A missing view stops binding with a NullPointerException
 * naming the first absent id.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
    public final ImageButton closeButton;
    /**
     * Bound to the row_join_me id; its check image is badgeView.
     */
    @NonNull
    public final TextView row3;
    @NonNull
    public final ImageView badgeView;
    /**
     * Bound to the row_active id; its check image is thumbView.
     */
    @NonNull
    public final TextView row4;
    @NonNull
    public final ImageView thumbView;
    /**
     * Bound to the row_ask_me id; its check image is iconView.
     */
    @NonNull
    public final TextView row2;
    @NonNull
    public final ImageView iconView;
    /**
     * Bound to the row_busy id; its check image is avatarView.
     */
    @NonNull
    public final TextView row1;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final EditText inputField;
    /**
     * Bound to the history_button id.
     */
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    /**
     * Stores the fourteen views as given with no checks; parameter order follows bind's lookup
     * order, so rows appear as 3, 4, 2, 1.
     */
    public FragmentUserProfileChangeStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView row3, @NonNull ImageView badgeView, @NonNull TextView row4, @NonNull ImageView thumbView, @NonNull TextView row2, @NonNull ImageView iconView, @NonNull TextView row1, @NonNull ImageView avatarView, @NonNull EditText inputField, @NonNull ImageButton actionButton, @NonNull Button confirmButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.row3 = row3;
        this.badgeView = badgeView;
        this.row4 = row4;
        this.thumbView = thumbView;
        this.row2 = row2;
        this.iconView = iconView;
        this.row1 = row1;
        this.avatarView = avatarView;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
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
        // Inflating detached keeps the returned view as the layout root for bind's cast; parent
        // still provides layout params, and a true attach flag needs it non-null.
        View root = inflater.inflate(R.layout.fragment_user_profile_change_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileChangeStatusBinding bind(@NonNull View rootView) {
        int id;
        // id is reset before each of the thirteen searches, so on a break it names the missing
        // view; e.g. a layout lacking the busy check and the input field reports the busy check
        // id, since that lookup runs first.
        missingId: {
            id = R.id.fragment_user_profile_change_status_close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // Lookups pair each row with its check image, in the order join me, active, ask me,
            // busy; the first miss ends the search, which decides the reported id.
            id = R.id.fragment_user_profile_change_status_row_join_me;
            TextView row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_join_me_check;
            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row_active;
            TextView row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_active_check;
            ImageView thumbView = ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row_ask_me;
            TextView row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_ask_me_check;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_row_busy;
            TextView row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_busy_check;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_history_button;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.fragment_user_profile_change_status_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // Reached only if all thirteen lookups found a view; the root cast to LinearLayout can
            // still throw ClassCastException for another root type.
            return new FragmentUserProfileChangeStatusBinding((LinearLayout) rootView, closeButton, row3, badgeView, row4, thumbView, row2, iconView, row1, avatarView, inputField, actionButton, confirmButton, cancelButton);
        }
        // getResourceName gives the full name of the missing id for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
