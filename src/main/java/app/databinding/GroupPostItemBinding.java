/*
 * Binds the group_post_item layout, whose root is a ScrollView, exposing a content container,
 * title, date, image and body as typed fields. Inflation goes through the three-argument inflate
 * into bind, which checks every required child before constructing the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/group_post_item.xml (written by hand).
 */
public final class GroupPostItemBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout postContent;
    public final TextView title;
    public final TextView date;
    public final ImageView image;
    public final TextView body;

    /**
     * Only the four leaf views are passed in; postContent is fetched again from rootView by id, so
     * rootView must be non-null and must contain group_post_content, or the constructor throws or
     * that field ends up null.
     */
    public GroupPostItemBinding(ScrollView rootView, TextView date, ImageView image, TextView body, TextView title) {
        this.rootView = rootView;
        this.title = title;
        this.date = date;
        this.image = image;
        this.body = body;
        this.postContent = rootView.findViewById(R.id.group_post_content);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static GroupPostItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupPostItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static GroupPostItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies parent's layout params; a true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.group_post_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupPostItemBinding bind(View root) {
        LinearLayout postContent = ViewBindings.findChildViewById(root, R.id.group_post_content);
        // The title field takes the view with id recycler_view_04ce and image takes
        // app_compat_button_04cc; findChildViewById is generic, so a view of another type throws
        // ClassCastException at the assignment.
        TextView title = ViewBindings.findChildViewById(root, R.id.recycler_view_04ce);
        TextView date = ViewBindings.findChildViewById(root, R.id.date_04cb);
        ImageView image = ViewBindings.findChildViewById(root, R.id.app_compat_button_04cc);
        TextView body = ViewBindings.findChildViewById(root, R.id.body_04cd);
        // Checks run in this fixed order, so with both date_04cb and body_04cd absent the
        // exception names date_04cb.
        if (postContent == null) throw missing(root, R.id.group_post_content);
        if (title == null) throw missing(root, R.id.recycler_view_04ce);
        if (date == null) throw missing(root, R.id.date_04cb);
        if (image == null) throw missing(root, R.id.app_compat_button_04cc);
        if (body == null) throw missing(root, R.id.body_04cd);
        // The cast requires the layout root to be a ScrollView; any other root type throws
        // ClassCastException here even after every child was found.
        return new GroupPostItemBinding((ScrollView) root, date, image, body, title);
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
