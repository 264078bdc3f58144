/*
 * Supplies group rows to a list view from the public groups list. Each bind writes the name and
 * the member and post counts, fades those views in with staggered delays, loads the icon and the
 * banner image, and sets a click handler for the group. A placeholder covers the banner until its
 * load succeeds or fails.
 */
package com.lannetec.app.fragments.search;

import V4.ImageLoadCallback;
import V4.ImageLoader;
import V4.ImageRequest;

import a4.StringFormatter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b6.AppLogger;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import java.util.ArrayList;

import n5.Group;

import S5.GroupClickListener;

import t6.Intrinsics;

import x5.GroupListItemBinding;

public final class GroupListAdapter extends RecyclerAdapter {
    public final String tag = "GroupListAdapter";
    /**
     * Filled and notified by code outside this adapter; getItemCount and binding read it directly.
     */
    public final ArrayList<Group> groups = new ArrayList<>(0);

    public GroupListAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);

        AppLogger.log(tag, "GroupListAdapter():onCreateViewHolder()");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new GroupListViewHolder(GroupListItemBinding.inflate(inflater, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GroupListViewHolder instances.
        GroupListViewHolder vh = (GroupListViewHolder) holder;

        AppLogger.log(tag, StringFormatter.format(position, "GroupListAdapter():onBindViewHolder(position=", ")"));

        Group group = groups.get(position);
        Intrinsics.checkNotNullExpressionValue("groups[position]", group);

        GroupListItemBinding binding = vh.binding;
        // Alpha is reset to 0 first so that a recycled row that has already faded in animates
        // again from invisible.
        binding.nameText.setAlpha(0.0f);
        binding.countBackground.setAlpha(0.0f);
        binding.memberCountText.setAlpha(0.0f);
        binding.secondaryDivider.setAlpha(0.0f);
        binding.postCountText.setAlpha(0.0f);
        binding.nameText.setText(group.getName());
        binding.memberCountText.setText(String.valueOf(group.getMemberCount()));
        binding.postCountText.setText(String.valueOf(group.getPostCount()));

        // Staggered fade: the name starts after 100 ms, the count background and member count
        // after 200 ms, and the divider and post count after 300 ms; each takes 500 ms, so the
        // last one ends at 800 ms.
        binding.nameText.animate().alpha(1.0f).setStartDelay(100L).setDuration(500L).start();
        binding.countBackground.animate().alpha(1.0f).setStartDelay(200L).setDuration(500L).start();
        binding.memberCountText.animate().alpha(1.0f).setStartDelay(200L).setDuration(500L).start();
        binding.secondaryDivider.animate().alpha(1.0f).setStartDelay(300L).setDuration(500L).start();
        binding.postCountText.animate().alpha(1.0f).setStartDelay(300L).setDuration(500L).start();

        ImageLoader loader = ImageLoader.getInstance();
        // The icon load has no callback; nothing waits on it.
        loader.load(group.getIconUrl()).into(binding.groupIcon, null);

        // Shown again on every bind because a recycled row may have hidden it after an earlier
        // load.
        binding.placeholder.setVisibility(View.VISIBLE);

        ImageLoader loader2 = ImageLoader.getInstance();
        ImageRequest imageRequest = loader2.load(group.getImageUrl());
        // Both outcomes hide the placeholder, so it is removed once the request reports either
        // success or failure.
        ImageLoadCallback imageCallback = new ImageLoadCallback() {
            @Override
            public void onImageLoaded() {
                binding.placeholder.setVisibility(View.GONE);
            }

            @Override
            public void onImageFailed() {
                binding.placeholder.setVisibility(View.GONE);
            }
        };

        imageRequest.into(binding.groupImage, imageCallback);

        // The listener gets the group bound now, so a recycled row opens the group it currently
        // shows.
        binding.container.setOnClickListener(new GroupClickListener(group, 0));
    }

    public final class GroupListViewHolder extends RecyclerViewHolder {
        static public final int viewType = 0;
        public final GroupListItemBinding binding;

        public GroupListViewHolder(GroupListItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter("binding", binding);
            this.binding = binding;
        }
    }
}
