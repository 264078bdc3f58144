/*
 * Feeds a RecyclerView with a growing list of world feed items. Each item is a small card whose
 * title fades in and whose image opens the world when tapped. Callers push data through addWorlds,
 * which appends to the shared worlds list and asks for a full rebind. getItemCount and
 * onBindViewHolder both read that same list. onCreateViewHolder only ever produces
 * WorldItemSmallViewHolder, which onBindViewHolder relies on when it casts.
 */
package com.lannetec.app.fragments.home;

import click.WorldClickListener;

import imaging.ImageLoader;

import text.StringFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import logging.Logger;

import common.AppLogger;

import views.ViewFinder;

import recycler.RecyclerAdapter;
import recycler.ViewHolder;

import java.util.ArrayList;

import feed.FeedItem;

import runtime.Intrinsics;

import databinding.WorldItemSmallBinding;

public final class WorldListFeedAdapter extends RecyclerAdapter {
    public final String logTag = "WorldListFeedAdapter";
    /**
     * Read by getItemCount and onBindViewHolder; addWorlds appends to it, and nothing in this
     * class removes items.
     */
    public final ArrayList<FeedItem> worlds = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.worlds.size();
    }

    public final class WorldItemSmallViewHolder extends ViewHolder {
        public static final int $stable = 0;
        public final WorldItemSmallBinding binding;

        public WorldItemSmallViewHolder(WorldItemSmallBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter("binding", binding);
            this.binding = binding;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        WorldItemSmallViewHolder worldItemSmallViewHolder = (WorldItemSmallViewHolder) holder;
        Logger logger = AppLogger.INSTANCE;
        AppLogger.d(this.logTag, StringFormatter.concat(position, "WorldListFeedAdapter():onBindViewHolder(position=", ")"));
        FeedItem feedItem = this.worlds.get(position);
        Intrinsics.checkNotNullExpressionValue("worlds[position]", feedItem);
        FeedItem feedItem2 = feedItem;
        WorldItemSmallBinding worldItemSmallBinding = worldItemSmallViewHolder.binding;
        worldItemSmallBinding.title.setText(feedItem2.name());
        TextView textView = worldItemSmallBinding.title;
        // Alpha is reset to 0 on every bind, so a recycled row replays the 500 ms fade-in instead
        // of staying at full opacity.
        textView.setAlpha(0.0f);
        textView.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L).start();
        // An empty image URL skips the load and clears the image, so no request is made for items
        // without a picture.
        if (feedItem2.imageUrl().length() > 0) {
            ImageLoader.getInstance().load(feedItem2.imageUrl()).into(worldItemSmallBinding.image, null);
        } else {
            ImageLoader.getInstance().cancel(worldItemSmallBinding.image);
            worldItemSmallBinding.image.setImageDrawable(null);
        }
        ImageView imageView = worldItemSmallBinding.image;
        imageView.setOnClickListener(new WorldClickListener(feedItem2, 1));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        Logger logger = AppLogger.INSTANCE;
        AppLogger.d(this.logTag, "WorldListFeedAdapter():onCreateViewHolder()");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558559, parent, false);
        int missingId = 2131363153;
        // missingId is moved to each ID just before its lookup, so the exception below names the
        // first required child that was absent. For example, if the card is found but the image is
        // not, the message names 2131363154.
        if (((CardView) ViewFinder.findChildViewById(inflate, 2131363153)) != null) {
            missingId = 2131363154;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, 2131363154);
            if (imageView != null) {
                missingId = 2131363155;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131363155);
                if (textView != null) {
                    return new WorldItemSmallViewHolder(new WorldItemSmallBinding((ConstraintLayout) inflate, imageView, textView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }

    public final void addWorlds(ArrayList<FeedItem> arrayList) {
        Intrinsics.checkNotNullParameter("worlds", arrayList);
        Logger logger = AppLogger.INSTANCE;
        AppLogger.d(this.logTag, "WorldListFeedAdapter():addWorlds()");
        // Appends rather than replaces, so calling twice with the same list shows every item
        // twice; notifyDataSetChanged then rebinds all rows.
        this.worlds.addAll(arrayList);
        notifyDataSetChanged();
    }
}
