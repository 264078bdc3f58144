/*
 * Inflates a toolbar-style layout and binds thirteen child views to final fields: four ImageViews,
 * an ImageButton, four LinearLayout rows, three AppCompatButtons and an EditText. inflate() checks
 * fourteen ids in ascending order, each nested under the previous non-null check, and throws a
 * NullPointerException naming the first id that is missing. One TextView must be present but is
 * not stored. getRoot() returns the root LinearLayout, which is the inflated view itself.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class MediaToolbarBinding implements ViewBinding {
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout rootView;
    public final ImageView thumbView;
    public final EditText editText;
    public final ImageButton removeButton;
    public final AppCompatButton actionButton;
    public final ImageView removeIcon;

    /**
     * The parameters follow the lookup order. Several neighbouring parameters share a type, such
     * as row1 to row4, the three ImageViews and the buttons, so only their position tells them
     * apart, and a swap would compile.
     */
    public MediaToolbarBinding(
            LinearLayout rootView,
            ImageView removeIcon,
            ImageButton removeButton,
            LinearLayout row1,
            LinearLayout row2,
            LinearLayout row3,
            LinearLayout row4,
            AppCompatButton actionButton,
            ImageView avatarView,
            ImageView badgeView,
            ImageView thumbView,
            AppCompatButton cancelButton,
            EditText editText,
            AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.editText = editText;
        this.removeButton = removeButton;
        this.removeIcon = removeIcon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.thumbView = thumbView;
    }

    public static MediaToolbarBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout's own top view, which the return
        // later casts to LinearLayout.
        View root = inflater.inflate(2131558578, parent, false);
        // Attaching here leaves root unchanged; parent must be non-null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        // id of the view being looked up, reported if it is missing
        int id = 2131361916;
        // The first lookup. id was set just before it, so a missing removeIcon is reported under
        // 2131361916.
        ImageView removeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
        if (removeIcon != null) {
            id = 2131361941;
            // removeButton is an ImageButton found under its own id, separate from the removeIcon
            // ImageView.
            ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(root, id);
            if (removeButton != null) {
                id = 2131362047;
                // The four rows have consecutive ids, 2131362047 through 2131362050, and are bound
                // in that order to row1 through row4.
                LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(root, id);
                if (row1 != null) {
                    id = 2131362048;
                    LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (row2 != null) {
                        id = 2131362049;
                        LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(root, id);
                        if (row3 != null) {
                            id = 2131362050;
                            LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(root, id);
                            if (row4 != null) {
                                id = 2131362064;
                                // actionButton, cancelButton and confirmButton are all
                                // AppCompatButtons. Each is found by its own id and is kept apart
                                // only by the field it is passed into.
                                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
                                if (actionButton != null) {
                                    id = 2131362204;
                                    ImageView avatarView = (ImageView) ViewBindings.findChildViewById(root, id);
                                    if (avatarView != null) {
                                        id = 2131362602;
                                        ImageView badgeView = (ImageView) ViewBindings.findChildViewById(root, id);
                                        if (badgeView != null) {
                                            id = 2131362968;
                                            ImageView thumbView = (ImageView) ViewBindings.findChildViewById(root, id);
                                            if (thumbView != null) {
                                                id = 2131363222;
                                                AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
                                                if (cancelButton != null) {
                                                    id = 2131363292;
                                                    // editText is the only EditText in the binding; it
                                                    // is required like every other child.
                                                    EditText editText = (EditText) ViewBindings.findChildViewById(root, id);
                                                    if (editText != null) {
                                                        id = 2131363409;
                                                        // This TextView only has to exist; its reference is
                                                        // not kept, so callers needing it must look it up
                                                        // from root.
                                                        if ((TextView) ViewBindings.findChildViewById(root, id) != null) {
                                                            id = 2131363538;
                                                            AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(root, id);
                                                            if (confirmButton != null) {
                                                                // The argument order mirrors the constructor's
                                                                // parameters, with root cast to LinearLayout as the
                                                                // first argument.
                                                                return new MediaToolbarBinding(
                                                                        (LinearLayout) root,
                                                                        removeIcon,
                                                                        removeButton,
                                                                        row1,
                                                                        row2,
                                                                        row3,
                                                                        row4,
                                                                        actionButton,
                                                                        avatarView,
                                                                        badgeView,
                                                                        thumbView,
                                                                        cancelButton,
                                                                        editText,
                                                                        confirmButton);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to editText is found but the TextView is missing, id is
        // 2131363409 and no lookup for confirmButton is made.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Returns the inflated top view that was passed in as rootView.
        return rootView;
    }
}
