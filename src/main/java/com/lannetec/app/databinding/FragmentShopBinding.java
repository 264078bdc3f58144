/*
 * Binds the shop storefront layout: a background image, a pull-to-refresh list, a header with a
 * back image and a credit balance container, and an expiry text. inflate creates fragment_shop
 * detached, adds it to parent on request, and hands the root to bind, which casts it to
 * FrameLayout. The private constructor then resolves each of the seven children by id once. The
 * lookups are unchecked, so an absent id leaves its field null.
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
 * The shop storefront (layout fragment_shop): the first shelf's background, header with back target and credit balance, the featured listing's expiry, and the pull-to-refresh grid of shelves.
 */
public final class FragmentShopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView shelfBackground;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout header;

    /**
     * Bound to the back id, even though the field is named clickTarget.
     */
    @NonNull
    public final ImageView clickTarget;

    /**
     * Holds the credit balance container id. This class only exposes the FrameLayout and adds
     * nothing to it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TextView expirationText;

    private FragmentShopBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.shelfBackground = rootView.findViewById(R.id.shop_shelf_background);
        // swipeRefresh and recyclerView are looked up independently from the root, since
        // findViewById searches all descendants, so neither lookup depends on how the two are
        // nested.
        this.swipeRefresh = rootView.findViewById(R.id.shop_refresh);
        this.recyclerView = rootView.findViewById(R.id.shop_list);
        this.header = rootView.findViewById(R.id.shop_header);
        this.clickTarget = rootView.findViewById(R.id.shop_back);
        this.fragmentContainer = rootView.findViewById(R.id.shop_credit_balance_container);
        this.expirationText = rootView.findViewById(R.id.shop_expiration);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. addView below does any attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShopBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a FrameLayout.
        return new FragmentShopBinding((FrameLayout) rootView);
    }
}
