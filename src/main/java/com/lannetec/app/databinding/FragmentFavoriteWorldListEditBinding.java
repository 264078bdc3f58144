/*
 * Binds the favourite world list editing form: a title label, the vrcPlusIcon image, a title
 * input, a visibility radio group, and cancel, clear and save buttons. bind resolves the seven
 * children one at a time with ViewBindings.findChildViewById. On the first missing one it leaves a
 * labelled block and reports that id in a NullPointerException; only when all seven are found does
 * it construct the binding. The inflate overloads inflate detached, optionally attach, and
 * delegate to bind.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/** Views of R.layout.fragment_favorite_world_list_edit, looked up by id as a generated view binding does. */
public final class FragmentFavoriteWorldListEditBinding implements ViewBinding {
    /**
     * Public here, so callers can read the root directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final ImageView vrcPlusIcon;
    @NonNull
    public final EditText titleInput;
    @NonNull
    public final RadioGroup visibilityGroup;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button clearButton;
    @NonNull
    public final Button saveButton;

    /**
     * Stores its arguments without checks; only bind verifies that they are non-null.
     */
    public FragmentFavoriteWorldListEditBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLabel, @NonNull ImageView vrcPlusIcon, @NonNull EditText titleInput, @NonNull RadioGroup visibilityGroup, @NonNull Button cancelButton, @NonNull Button clearButton, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.vrcPlusIcon = vrcPlusIcon;
        this.titleInput = titleInput;
        this.visibilityGroup = visibilityGroup;
        this.cancelButton = cancelButton;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFavoriteWorldListEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFavoriteWorldListEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. When attachToParent is true, parent must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.fragment_favorite_world_list_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFavoriteWorldListEditBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Each step overwrites it before searching, so
        // after a break it names exactly the view that was not found.
        int id;
        // The labelled block acts as a shared failure exit: break jumps past the return to the
        // error code below, instead of repeating a throw for every view.
        missingId: {
            id = R.id.fragment_favorite_world_list_edit_title_label;
            // findChildViewById searches only the children of rootView, not rootView itself, so
            // the root's own id never matches.
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_edit_vrc_plus_icon;
            ImageView vrcPlusIcon = ViewBindings.findChildViewById(rootView, id);
            if (vrcPlusIcon == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_edit_title_input;
            EditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_edit_visibility_group;
            RadioGroup visibilityGroup = ViewBindings.findChildViewById(rootView, id);
            if (visibilityGroup == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_edit_cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_edit_clear_button;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.fragment_favorite_world_list_edit_save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new FragmentFavoriteWorldListEditBinding((LinearLayout) rootView, titleLabel, vrcPlusIcon, titleInput, visibilityGroup, cancelButton, clearButton, saveButton);
        }
        // For example, if the visibility group is absent, the block breaks with id set to that
        // group's id, and the message carries its resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
