/*
 * Binds the p_world_options layout, four TextViews under a LinearLayout root. bind finds all four
 * children with ViewBindings.findChildViewById, checks them in lookup order, and throws a
 * NullPointerException naming the first missing id. Each inflate overload ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/p_world_options.xml (written by hand).
 */
public final class WorldOptionsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView button3;
    public final TextView button;

    /**
     * The parameters run button, button3, textView6, textView7, which differs from the field
     * order. All four are TextViews, so a swapped argument would still compile and wire the wrong
     * view.
     */
    public WorldOptionsBinding(LinearLayout rootView, TextView button, TextView button3, TextView textView6, TextView textView7) {
        this.rootView = rootView;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.button3 = button3;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorldOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added only when attachToParent is true. parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.p_world_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldOptionsBinding bind(View root) {
        TextView textView6 = ViewBindings.findChildViewById(root, R.id.textView6);
        TextView textView7 = ViewBindings.findChildViewById(root, R.id.textView7);
        TextView button3 = ViewBindings.findChildViewById(root, R.id.button3);
        TextView button = ViewBindings.findChildViewById(root, R.id.button);
        // If several views are missing, only the first in the order textView6, textView7, button3,
        // button is reported.
        if (textView6 == null) throw missing(root, R.id.textView6);
        if (textView7 == null) throw missing(root, R.id.textView7);
        if (button3 == null) throw missing(root, R.id.button3);
        if (button == null) throw missing(root, R.id.button);
        // Arguments are given in the constructor's order. The root cast throws ClassCastException
        // if the root is not a LinearLayout.
        return new WorldOptionsBinding((LinearLayout) root, button, button3, textView6, textView7);
    }

    /**
     * Returns the exception so each check stays one throw statement. The message carries the full
     * resource name of the missing id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
