/*
 * Shows a user's groups as one flat list mixing UserProfileGroupsList.CollapsibleGroupHeader and
 * CollapsibleGroup items. Binding a position first hides both the header row and the group row,
 * then shows the one that matches the item's type. A header gets a title, an arrow rotated by its
 * expanded state and a click listener. An expanded group gets its name, counts and images, with a
 * staggered fade-in. Collapsed groups and items of any other type end up with nothing visible, and
 * the icon request carries a callback that hides the loading spinner.
 */
package com.lannetec.app.fragments.users;

import V4.v_2;

import a4.StringFormatter;

import A5.OnFeedClickListener;

import S5.GroupOpenListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import b6.AppLogger;

import i0.A_2;
import i0.W_2;

import java.util.ArrayList;

import n5.Group;

import t6.i_2;

import x5.GroupCardFragmentBinding;

public final class UserProfileGroupsListAdapter extends A_2 {

    public final String logTag = "UserProfileGroupsListAdapter";

    public final ArrayList items;

    /**
     * Kept by reference; a() reports its size and h reads it by position.
     */
    public UserProfileGroupsListAdapter(ArrayList<Object> items) {
        i_2.e("items", items);
        this.items = items;
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final void h(W_2 recyclerViewHolder, int i) {
        final GroupCardFragmentViewHolder groupCardFragmentViewHolder = (GroupCardFragmentViewHolder) recyclerViewHolder;
        AppLogger.log(logTag, StringFormatter.format(i, "UserProfileGroupsListAdapter():onBindViewHolder(position=", ")"));
        Object obj = items.get(i);
        i_2.d("items[position]", obj);
        GroupCardFragmentBinding binding = groupCardFragmentViewHolder.binding;
        // Items are either section headers or group cards; only the matching row is shown
        binding.headerRow.setVisibility(8);
        binding.groupRow.setVisibility(8);
        if (obj instanceof UserProfileGroupsList.CollapsibleGroupHeader) {
            binding.headerRow.setVisibility(0);
            UserProfileGroupsList.CollapsibleGroupHeader collapsibleGroupHeader = (UserProfileGroupsList.CollapsibleGroupHeader) obj;
            String title = collapsibleGroupHeader.title;
            int length = title.length();
            int dividerVisibility = 8;
            // An empty title hides the title and arrow and removes the click listener, leaving
            // only the divider below.
            if (length > 0) {
                binding.headerTitle.setVisibility(0);
                binding.arrow.setVisibility(0);
                binding.headerTitle.setText(title);
                // An expanded header turns the arrow to 270 degrees; a collapsed one turns it to
                // 180.
                binding.arrow.setRotation(collapsibleGroupHeader.expanded ? 270.0f : 180.0f);
                // The listener receives the header item, this row's binding, this adapter and the
                // integer 5.
                binding.headerRow.setOnClickListener(new OnFeedClickListener(obj, binding, this, 5));
            } else {
                binding.headerTitle.setVisibility(8);
                binding.arrow.setVisibility(8);
                binding.headerRow.setOnClickListener(null);
            }
            // No divider above the first header
            if (groupCardFragmentViewHolder.b() != 0) {
                dividerVisibility = 0;
            }
            binding.headerDivider.setVisibility(dividerVisibility);
        } else if (obj instanceof UserProfileGroupsList.CollapsibleGroup) {
            UserProfileGroupsList.CollapsibleGroup collapsibleGroup = (UserProfileGroupsList.CollapsibleGroup) obj;
            // A collapsed group leaves groupRow hidden, so its row shows nothing.
            if (collapsibleGroup.expanded) {
                binding.groupRow.setVisibility(0);
                // These views start fully transparent and are faded in below, so each bind replays
                // the fade.
                binding.groupName.setAlpha(0.0f);
                binding.memberIcon.setAlpha(0.0f);
                binding.memberCount.setAlpha(0.0f);
                binding.badge.setAlpha(0.0f);
                binding.onlineCount.setAlpha(0.0f);
                Group group = collapsibleGroup.group;
                binding.groupName.setText(group.getName());
                binding.memberCount.setText(String.valueOf(group.getMemberCount()));
                binding.onlineCount.setText(String.valueOf(group.getOnlineCount()));
                // The member icon and count are hidden when the count is 0 or less, but the online
                // count is always shown. For example, 0 members and 3 online shows only the online
                // figure.
                binding.memberIcon.setVisibility(group.getMemberCount() > 0 ? 0 : 8);
                binding.memberCount.setVisibility(group.getMemberCount() > 0 ? 0 : 8);
                // The fades are staggered: the name starts at 100 ms, the member icon and count at
                // 200 ms, and the badge and online count at 300 ms. Each lasts 500 ms, so the last
                // one ends 800 ms after binding.
                binding.groupName.animate().alpha(1.0f).setStartDelay(100).setDuration(500).start();
                binding.memberIcon.animate().alpha(1.0f).setStartDelay(200).setDuration(500).start();
                binding.memberCount.animate().alpha(1.0f).setStartDelay(200).setDuration(500).start();
                binding.badge.animate().alpha(1.0f).setStartDelay(300).setDuration(500).start();
                binding.onlineCount.animate().alpha(1.0f).setStartDelay(300).setDuration(500).start();
                // The spinner is shown before the icon request, and the callback passed with that
                // request hides it.
                binding.loadingIndicator.setVisibility(0);
                v_2.d().e(group.getIconUrl()).a(binding.groupIcon, new UserProfileGroupsListAdapter$GroupCardFragmentViewHolder$bind$1$2(binding, groupCardFragmentViewHolder));
                // The banner request passes no callback, so it never affects the spinner.
                v_2.d().e(group.getBannerUrl()).a(binding.bannerImage, null);
                binding.groupIcon.setOnClickListener(new GroupOpenListener(group, 1));
                binding.badgeView.setVisibility(group.hasBadge() ? 0 : 8);
            }
        }
    }

    @Override
    public final W_2 i(ViewGroup parent, int viewType) {
        i_2.e("parent", parent);
        AppLogger.log(logTag, "UserProfileGroupsListAdapter():onCreateViewHolder()");
        GroupCardFragmentBinding binding = GroupCardFragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new GroupCardFragmentViewHolder(binding);
    }


    public final class GroupCardFragmentViewHolder extends W_2 {

        public static final int viewType = 0;

        public final GroupCardFragmentBinding binding;

        public GroupCardFragmentViewHolder(GroupCardFragmentBinding binding) {
            super(binding.root);
            i_2.e("binding", binding);
            this.binding = binding;
        }
    }
}
