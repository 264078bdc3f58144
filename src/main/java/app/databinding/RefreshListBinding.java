/*
 * Inflates refresh_list and binds an ImageButton, a RecyclerView, a SwipeRefreshLayout and a
 * TextView under a ConstraintLayout root. inflate looks the four children up in order and stops at
 * the first missing one. It throws a NullPointerException that names that view's ID. The binding
 * is constructed only after all four are found, so none of its fields are null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannetec.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    public final ImageButton imageButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Assigns the arguments without validation; inflate is the path that ensures they are
     * non-null.
     */
    public RefreshListBinding(ConstraintLayout rootLayout, ImageButton imageButton, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView textView) {
        this.rootLayout = rootLayout;
        this.imageButton = imageButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.textView = textView;
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attachToRoot false; attachment follows only when attach is true and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // Lookup order is imageButton, recyclerView, swipeRefresh, textView; e.g. if both
        // recyclerView and textView are absent, the message names recyclerView.
        int id = R.id.imageButton;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.imageButton);
        if (imageButton != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.swipeRefresh;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipeRefresh);
                if (swipeRefresh != null) {
                    id = R.id.textView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.textView);
                    if (textView != null) {
                        // The cast of the root to ConstraintLayout happens only here, once all
                        // four children are confirmed.
                        return new RefreshListBinding((ConstraintLayout) root, imageButton, recyclerView, swipeRefresh, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
