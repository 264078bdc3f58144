/*
 * Binds the instance_creation_role layout, a LinearLayout row with a header icon, header text and
 * a checkbox. The two inflate overloads create the tree and pass the root to bind. bind finds the
 * three children under the root and throws NullPointerException naming the first missing one.
 * Otherwise it returns a binding exposing them as public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/instance_creation_role.xml (written by hand).
 */
public final class InstanceCreationRoleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView headerIcon;
    public final TextView headerText;
    public final AppCompatCheckBox checkBox;

    /**
     * Parameters run root, checkBox, headerIcon, headerText, which is not field order; bind passes
     * them to match.
     */
    public InstanceCreationRoleBinding(LinearLayout rootView, AppCompatCheckBox checkBox, ImageView headerIcon, TextView headerText) {
        this.rootView = rootView;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes yield no LayoutParams until the
     * view is added to a container.
     */
    public static InstanceCreationRoleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is added to by hand after
     * inflation.
     */
    public static InstanceCreationRoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instance_creation_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All lookups run before the checks, which go header_icon, header_text, check_box; the first
     * null in that order is the id reported.
     */
    public static InstanceCreationRoleBinding bind(View root) {
        ImageView headerIcon = ViewBindings.findChildViewById(root, R.id.header_icon);
        TextView headerText = ViewBindings.findChildViewById(root, R.id.header_text);
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(root, R.id.check_box);
        if (headerIcon == null) throw missing(root, R.id.header_icon);
        if (headerText == null) throw missing(root, R.id.header_text);
        if (checkBox == null) throw missing(root, R.id.check_box);
        return new InstanceCreationRoleBinding((LinearLayout) root, checkBox, headerIcon, headerText);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
