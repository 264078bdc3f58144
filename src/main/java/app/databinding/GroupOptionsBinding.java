/*
 * Wraps the views of the group_options layout so callers reach the icon, four action texts and the
 * close text through typed fields instead of repeated lookups. Every inflate overload funnels into
 * the three-argument form, which inflates the layout and hands the root to bind. bind finds each
 * child by id and fails with a NullPointerException naming the first absent view; only when all
 * are present does it build the instance. Fields are final and set once, so a binding stays tied
 * to the view tree it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/group_options.xml (written by hand).
 */
public final class GroupOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView primaryAction;
    public final TextView secondaryAction;
    public final TextView thirdAction;
    public final TextView fourthAction;
    public final TextView closeButton;

    /**
     * Arguments come in the order root, close, icon, secondary, primary, third, fourth, which
     * differs from the field order; since five parameters are TextViews, a direct caller that
     * swaps two of them still compiles.
     */
    public GroupOptionsBinding(LinearLayout rootView, TextView closeButton, ImageView iconImage, TextView secondaryAction, TextView primaryAction, TextView thirdAction, TextView fourthAction) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static GroupOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root layout params derived from
        // parent while leaving attaching to this method; when attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.group_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupOptionsBinding bind(View root) {
        ImageView iconImage = ViewBindings.findChildViewById(root, R.id.icon_image_0198);
        TextView primaryAction = ViewBindings.findChildViewById(root, R.id.primary_action);
        TextView secondaryAction = ViewBindings.findChildViewById(root, R.id.secondary_action);
        TextView thirdAction = ViewBindings.findChildViewById(root, R.id.third_action);
        TextView fourthAction = ViewBindings.findChildViewById(root, R.id.fourth_action);
        TextView closeButton = ViewBindings.findChildViewById(root, R.id.close_button_00e3);
        if (iconImage == null) throw missing(root, R.id.icon_image_0198);
        // The view with id image_view_0199 must exist for bind to succeed, though it is not kept
        // in any field.
        if (ViewBindings.findChildViewById(root, R.id.image_view_0199) == null) throw missing(root, R.id.image_view_0199);
        if (primaryAction == null) throw missing(root, R.id.primary_action);
        if (secondaryAction == null) throw missing(root, R.id.secondary_action);
        if (thirdAction == null) throw missing(root, R.id.third_action);
        if (fourthAction == null) throw missing(root, R.id.fourth_action);
        if (closeButton == null) throw missing(root, R.id.close_button_00e3);
        return new GroupOptionsBinding((LinearLayout) root, closeButton, iconImage, secondaryAction, primaryAction, thirdAction, fourthAction);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
