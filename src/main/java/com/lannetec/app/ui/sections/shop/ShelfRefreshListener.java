/*
 * Handles swipe-to-refresh on a shop shelf screen, using the fragment's refreshing flag as a
 * guard. While that flag is set, a swipe only clears the spinner. Otherwise the flag is set and,
 * for a non-empty store id, ShopManager.fetchStorefront is called with a ShelfUpdateListener
 * holding the fragment, store id and shelf id. The handle it returns is registered with the
 * fragment as a cancellable. An empty store id logs an error and shows the empty state instead.
 */
package com.lannetec.app.ui.sections.shop;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannetec.app.api.data.economy.Shelf;
import com.lannetec.app.ui.baseClasses.AppScreen;

import com.lannetec.app.databinding.FragmentShopShelfBinding;

import shop.ShopManager;

public final class ShelfRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ShelfFragment fragment;

    public ShelfRefreshListener(ShelfFragment shelfFragment) {
        this.fragment = shelfFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ShelfFragment shelfFragment = this.fragment;
        // A reload is already running: just hide the refresh indicator
        if (shelfFragment.getRefreshing()) {
            FragmentShopShelfBinding fragmentShelfBinding = shelfFragment.getCore().getBinding();
            SwipeRefreshLayout swipeRefreshLayout = fragmentShelfBinding != null ? fragmentShelfBinding.swipeRefresh : null;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            return;
        }
        // The flag is set before the fetch starts, so a second swipe in the meantime takes the
        // early-return path above.
        shelfFragment.setRefreshing(true);
        String storeId = shelfFragment.storeId;
        Shelf shelf = shelfFragment.shelf;
        // The shelf id is read from the fragment's current shelf and passed to the listener along
        // with the store id.
        String shelfId = shelf.getId();
        if (storeId.length() == 0) {
            Log.e(shelfFragment.getScreenName(), "Store ID is null or empty, cannot reload shelf", null);
            shelfFragment.showEmptyState();
            return;
        }
        ShelfUpdateListener updateListener = new ShelfUpdateListener(shelfFragment, storeId, shelfId);
        ShopManager shopManager = ShopManager.INSTANCE;
        AppScreen.DefaultImpls.registerCancellable(shelfFragment, shopManager.fetchStorefront(updateListener, storeId));
    }
}
