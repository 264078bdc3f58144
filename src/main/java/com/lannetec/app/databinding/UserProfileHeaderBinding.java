/*
 * Ties the views of the user_profile_header layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind, which can also be called directly on an existing
 * view. bind looks up the four child views by id and wraps them together with the root. If any of
 * those views is absent, bind throws a NullPointerException naming its id, so a binding returned
 * by bind holds all five views.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.user_profile_header, looked up by id as a generated view binding does. */
public final class UserProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton imageView;
    @NonNull
    public final ImageButton settingsButton;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final ImageButton imageButton;

    /**
     * Stores the views exactly as given. bind passes the remove_button view as imageView and the
     * text_view_0553 view as editButton.
     */
    public UserProfileHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton imageView, @NonNull ImageButton settingsButton, @NonNull TextView editButton, @NonNull ImageButton imageButton) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.settingsButton = settingsButton;
        this.editButton = editButton;
        this.imageButton = imageButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root its layout params, and
        // attaching happens below. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.user_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first view not found. For
        // example, with settings_button and text_view_0553 both absent, settings_button is
        // reported. findChildViewById searches the children of rootView and does not match
        // rootView itself.
        missingId: {
            id = R.id.remove_button;
            ImageButton imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.settings_button;
            ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }
            id = R.id.text_view_0553;
            TextView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }
            id = R.id.image_button_059a;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            return new UserProfileHeaderBinding((ConstraintLayout) rootView, imageView, settingsButton, editButton, imageButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
