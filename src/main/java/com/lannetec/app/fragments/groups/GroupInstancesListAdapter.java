/*
 * Binds group instances into RecyclerView rows showing the world name tinted with a colour derived
 * from the instance's location, the user count, the region, the world image, a join badge and a
 * status view. onBindViewHolder gets the colour and region name from InstanceUtils and capitalizes
 * the region. It then starts the image load and wires the status view to a GroupInstanceAction.
 * Taps on the image and the name share one listener built from the instance.
 */
package com.lannetec.app.fragments.groups;

import E1.StringUtils;

import E5.ClickListener;

import V4.ImageLoader;
import V4.ImageRequest;

import Z5.AnalyticsTracker;

import a6.TextHelper;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b6.GroupInstanceInfo;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import i4.InstanceUtils;

import java.util.List;

import n5.GroupInstance;

import t6.Intrinsics;

import x5.GroupInstanceItemBinding;

public final class GroupInstancesListAdapter extends RecyclerAdapter {
    /**
     * The caller's list is held by reference; the row count and the bound items come from it.
     */
    public final List instances;

    public final class GroupInstanceViewHolder extends RecyclerViewHolder {
        public static final int viewType = 0;
        public final GroupInstanceItemBinding binding;

        public GroupInstanceViewHolder(GroupInstanceItemBinding groupInstanceItemBinding) {
            super(groupInstanceItemBinding.root);
            Intrinsics.checkNotNullParameter("binding", groupInstanceItemBinding);
            this.binding = groupInstanceItemBinding;
        }
    }

    public GroupInstancesListAdapter(List<GroupInstance> list) {
        Intrinsics.checkNotNullParameter("instances", list);
        this.instances = list;
    }

    @Override
    public final int getItemCount() {
        return this.instances.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        GroupInstanceViewHolder groupInstanceViewHolder = (GroupInstanceViewHolder) viewHolder;
        GroupInstance groupInstance = (GroupInstance) this.instances.get(position);
        GroupInstanceInfo instanceInfo = InstanceUtils.getInstanceInfo(groupInstance.getLocation());
        GroupInstanceItemBinding bind = groupInstanceViewHolder.binding;
        // The overlay is hidden on every bind, so a recycled row starts from the same state.
        bind.overlay.setVisibility(8);
        TextHelper textHelper = TextHelper.instance;
        TextView textView = bind.name;
        String name = groupInstance.getWorld().getName();
        textHelper.getClass();
        TextHelper.setTintedText(instanceInfo.color, textView, name);
        textView.setText(groupInstance.getWorld().getName());
        bind.userCount.setText(String.valueOf(groupInstance.getUserCount()));
        String regionName = instanceInfo.name;
        // Capitalize the first letter of the region name
        if (regionName.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char firstChar = regionName.charAt(0);
            StringBuilder capitalized = builder.append(Character.isLowerCase(firstChar) ? (Object) StringUtils.titlecase(firstChar)
                    : (Object) String.valueOf(firstChar));
            String rest = regionName.substring(1);
            Intrinsics.checkNotNullExpressionValue("substring(...)", rest);
            regionName = capitalized.append(rest).toString();
        }
        bind.region.setText(regionName);
        ImageRequest imageRequestLoad = ImageLoader.getInstance().load(groupInstance.getWorld().getImageUrl());
        ImageView imageView = bind.image;
        // No callback is passed, so the row shows no loading or error state for the image.
        imageRequestLoad.into(imageView, null);
        Boolean canJoin = groupInstance.getCanJoin();
        // A null canJoin counts as false, which hides the join badge and passes false to the
        // status view.
        boolean canJoinValue = canJoin != null ? canJoin.booleanValue() : false;
        bind.joinBadge.setVisibility(canJoinValue ? 0 : 8);
        AnalyticsTracker.setStatus$default(bind.statusView, groupInstance.getWorld().isPublic(), canJoinValue, groupInstance.isFull(), new GroupInstanceAction(groupInstance), 16);
        // One listener instance serves both the image and the name, so either tap acts the same
        // way.
        ClickListener clickListener = new ClickListener(6, groupInstance);
        imageView.setOnClickListener(clickListener);
        textView.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter("parent", viewGroup);
        return new GroupInstanceViewHolder(GroupInstanceItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
