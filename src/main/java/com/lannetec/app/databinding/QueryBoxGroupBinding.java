/*
 * Binds a row with a circular image, a progress bar, a name text and a second icon. inflate builds
 * the layout and passes the root to bind, which resolves the four ids in the order icon, loading,
 * name, rep icon using ViewBindings.findChildViewById. The first null result breaks out of the
 * labeled block and becomes a NullPointerException naming that id. The binding is constructed only
 * when all four are found.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Views of R.layout.query_box_group, looked up by id as a generated view binding does. */
public final class QueryBoxGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * A CircleImageView from the de.hdodenhof library, found under query_box_group_icon.
     */
    @NonNull
    public final CircleImageView imageView;
    /**
     * Typed as ProgressBar and bound to the query_box_group_loading id.
     */
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView repIcon;

    public QueryBoxGroupBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imageView, @NonNull ProgressBar loadingView, @NonNull TextView textView, @NonNull ImageView repIcon) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.textView = textView;
        this.repIcon = repIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QueryBoxGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller is responsible for placing the
        // root in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QueryBoxGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.query_box_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QueryBoxGroupBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives the break and names the missing
        // view in the message below.
        int id;
        missingId: {
            id = R.id.query_box_group_icon;
            CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.query_box_group_loading;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.query_box_group_name;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.query_box_group_rep_icon;
            ImageView repIcon = ViewBindings.findChildViewById(rootView, id);
            if (repIcon == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException if the layout's root has
            // another type.
            return new QueryBoxGroupBinding((LinearLayout) rootView, imageView, loadingView, textView, repIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
