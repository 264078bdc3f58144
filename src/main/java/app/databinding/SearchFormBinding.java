/*
 * Binds a form layout whose root is a LinearLayout holding an EditText, a button, a RecyclerView,
 * a ProgressBar and several text and image views. inflate() inflates the layout unattached and
 * optionally adds it to parent. It checks ten children by resource ID and passes nine of them,
 * with the root, to the constructor. A missing child stops the checks and raises a
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFormBinding implements ViewBinding {

    public final EditText inputField;

    public final TextView hintText;

    public final AppCompatButton submitButton;

    public final TextView emptyText;

    public final ImageView iconEnd;

    public final TextView footerText;

    public final ImageView iconStart;

    public final LinearLayout rootLayout;

    public final RecyclerView itemList;

    public final ProgressBar loadingBar;

    /**
     * The parameters are positional: the two ImageViews and the three TextViews can be swapped
     * without a compile error, so the inflate() call must keep this order.
     */
    public SearchFormBinding(LinearLayout rootLayout, ImageView iconStart,
            ImageView iconEnd, EditText inputField,
            TextView hintText, AppCompatButton submitButton,
            RecyclerView itemList, TextView emptyText,
            ProgressBar loadingBar, TextView footerText) {
        this.inputField = inputField;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.emptyText = emptyText;
        this.iconEnd = iconEnd;
        this.footerText = footerText;
        this.iconStart = iconStart;
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.loadingBar = loadingBar;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Returns a binding with every field non-null, or throws a NullPointerException for a missing
     * child. When attachToParent is true, parent must be non-null because the root is added before
     * any lookup.
     */
    public static SearchFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(2131558546, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each id assignment comes before its lookup, so the break carries the missing view's ID
        // out of the block.
        missingId: {
            id = 2131361941;
            ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = 2131362072;
            ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            id = 2131362161;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // Checked for presence only; not kept in the binding.
            id = 2131362474;
            ConstraintLayout formHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (formHeader == null) {
                break missingId;
            }

            id = 2131362755;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131362905;
            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131362976;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = 2131362990;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131363041;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = 2131363092;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root cast happens only here, after all ten lookups succeeded; a root of another
            // class throws ClassCastException.
            return new SearchFormBinding((LinearLayout) rootView, iconStart, iconEnd,
                    inputField, hintText, submitButton, itemList, emptyText,
                    loadingBar, footerText);
        }
        // getResourceName converts the recorded ID to a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
