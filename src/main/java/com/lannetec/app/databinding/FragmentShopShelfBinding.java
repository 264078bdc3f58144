/*
 * Wraps an inflated shelf layout whose root must be a FrameLayout, fetching its six child views
 * once in the private constructor so callers read them as fields instead of searching the tree
 * each time. Both inflate overloads end in bind, and bind is the only way to create an instance,
 * so every binding goes through the same cast and lookups.
 */
package com.lannetec.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/**
 * One shop shelf (layout fragment_shop_shelf): background and logo images, the header (tap to go back), the highlight's expiry and the pull-to-refresh grid of listings.
 */
public final class FragmentShopShelfBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView expirationText;

    /**
     * Each field takes whatever findViewById on the root returns for its id; the lookups run once
     * here, so later changes to the tree are not reflected in the fields.
     */
    private FragmentShopShelfBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.backgroundImage = rootView.findViewById(R.id.shelf_background);
        this.swipeRefresh = rootView.findViewById(R.id.shelf_refresh);
        this.recyclerView = rootView.findViewById(R.id.shelf_list);
        this.header = rootView.findViewById(R.id.shelf_header);
        this.logoImage = rootView.findViewById(R.id.shelf_logo);
        this.expirationText = rootView.findViewById(R.id.shelf_expiration);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopShelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopShelfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply the root's layout params,
        // while the returned view stays the layout root; attaching is done by hand afterwards, so
        // a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shop_shelf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopShelfBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a FrameLayout; any other root type fails here
        // with a ClassCastException.
        return new FragmentShopShelfBinding((FrameLayout) rootView);
    }
}
