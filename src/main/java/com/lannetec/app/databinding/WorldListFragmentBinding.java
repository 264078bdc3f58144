/*
 * Ties the ConstraintLayout root of world_list_fragment to its emptyText TextView, RecyclerView
 * and SwipeRefreshLayout. inflate builds the tree, and bind collects the three children by id. If
 * one is missing, bind ends with a NullPointerException naming it.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * Views of the world search results page (world_list_fragment.xml).
 */
public final class WorldListFragmentBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, unlike the three public child fields.
     */
    private final ConstraintLayout rootView;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The parameter order differs from the field order: emptyText comes before rootView.
     */
    public WorldListFragmentBinding(TextView emptyText, ConstraintLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WorldListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.world_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorldListFragmentBinding bind(View rootView) {
        // The first id is assigned before the labeled block, so a missing empty_text still has its
        // id at the throw. These lookups use findViewById, which also checks rootView itself.
        int id = R.id.empty_text;
        missingId: {
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new WorldListFragmentBinding(emptyText, (ConstraintLayout) rootView, recyclerView, swipeRefresh);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
