/*
 * Serves a fixed list of prebuilt views. items holds one View per position, and the item count is
 * its size. Each position is reported as its own view type, so onCreateViewHolder can use the type
 * as an index into items. Binding does nothing beyond logging, because each holder already wraps
 * its final view.
 */
package com.lannetec.app.fragments.home;

import text.StringFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import logging.Logger;

import common.AppLogger;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import java.util.ArrayList;

import internal.Intrinsics;

public final class HomeFeedAdapter extends RecyclerAdapter {

    public final String tag = "HomeFeedAdapter";

    /**
     * Nothing in this class adds to it, so it must hold its views before the adapter is used; its
     * order defines the positions.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Logger logger = AppLogger.logger;
        String message = StringFormatter.format(position, "HomeFeedAdapter():getItemViewType(position=", ")");
        AppLogger.log(this.tag, message);
        // Using the position as the view type makes every position distinct, e.g. position 2
        // reports type 2.
        return position;
    }

    /**
     * Nothing is bound here, because the holder's view came ready-made from items.
     */
    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Logger logger = AppLogger.logger;
        String message = StringFormatter.format(position, "HomeFeedAdapter():onBindViewHolder(position=", ")");
        AppLogger.log(this.tag, message);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "HomeFeedAdapter():onCreateViewHolder()");
        // viewType equals the position from getItemViewType, so type 2 wraps items.get(2); a type
        // at or past items.size() throws IndexOutOfBoundsException.
        return new HomeFeedAdapter.HomeFeedCardViewHolder((View)this.items.get(viewType));
    }

    public HomeFeedAdapter(LayoutInflater inflater) {
        super();
        Intrinsics.checkNotNullParameter("inflater", inflater);
    }

    public static final class HomeFeedCardViewHolder extends RecyclerViewHolder {
        public HomeFeedCardViewHolder(View itemView) {
            super(itemView);
            // Java requires super to run first, so the null check follows it and throws for a null
            // itemView.
            Intrinsics.checkNotNull(itemView);
        }
    }
}
