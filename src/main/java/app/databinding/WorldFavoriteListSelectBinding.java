/*
 * Binds the world_favorite_list_select layout: a progress bar, a RecyclerView and a remove button
 * under a LinearLayout root. bind finds all three children with ViewBindings.findChildViewById,
 * then checks them in order. The first one missing is reported by a NullPointerException carrying
 * its resource name. Each inflate overload ends in bind, so a binding from these paths always has
 * its three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/world_favorite_list_select.xml (written by hand).
 */
public final class WorldFavoriteListSelectBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Button removeButton;

    /**
     * The constructor takes views directly and stores them without checks. Prefer bind or inflate
     * to get validated views.
     */
    public WorldFavoriteListSelectBinding(LinearLayout rootView, ProgressBar progressBar, RecyclerView recyclerView, Button removeButton) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.removeButton = removeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WorldFavoriteListSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorldFavoriteListSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added only when attachToParent is true. parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.world_favorite_list_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldFavoriteListSelectBinding bind(View root) {
        ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.world_list_select_progress);
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.world_list_select_recycler);
        Button removeButton = ViewBindings.findChildViewById(root, R.id.world_list_select_remove);
        // If more than one view is absent, the error names the first in the order progress bar,
        // recycler, remove button.
        if (progressBar == null) throw missing(root, R.id.world_list_select_progress);
        if (recyclerView == null) throw missing(root, R.id.world_list_select_recycler);
        if (removeButton == null) throw missing(root, R.id.world_list_select_remove);
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new WorldFavoriteListSelectBinding((LinearLayout) root, progressBar, recyclerView, removeButton);
    }

    /**
     * Returns rather than throws, so each caller line stays a single throw statement.
     * getResourceName gives the full name of the missing id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
