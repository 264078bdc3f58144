/*
 * Adapts a list of GroupInstanceEntry rows. a() reports the list size, i inflates a
 * GroupInstanceItemBinding into a GroupInstanceViewHolder, and h parses the entry's location and
 * asks WorldRepository for its world. Row content is filled later by GroupInstanceBindCallback,
 * which also reads groupInstances to decide whether a group header is filled.
 */
package com.lannetec.app.fragments.home;

import a4.StringFormatter;

import a6.WorldRepository;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import b4.Logger;

import b6.AppLogger;
import b6.GroupInstanceInfo;

import i0.A_2;
import i0.W_2;

import i4.InstanceUtils;

import java.util.List;

import n5.GroupInstanceEntry;

import t6.i_2;

import x5.GroupInstanceItemBinding;

public final class GroupInstanceListAdapter extends A_2 {
    public final String logTag = "GroupInstanceListAdapter";
    /**
     * The list is kept by reference, so a() and h always see its current contents, and the bind
     * callback indexes into it by position.
     */
    public final List groupInstances;

    public final class GroupInstanceViewHolder extends W_2 {
        public final GroupInstanceItemBinding binding;

        public GroupInstanceViewHolder(GroupInstanceItemBinding groupInstanceItemBinding) {
            super(groupInstanceItemBinding.root);
            i_2.e("binding", groupInstanceItemBinding);
            this.binding = groupInstanceItemBinding;
        }
    }

    public GroupInstanceListAdapter(List<GroupInstanceEntry> list) {
        i_2.e("groupInstances", list);
        this.groupInstances = list;
    }

    @Override
    public final int a() {
        return this.groupInstances.size();
    }

    @Override
    public final void h(W_2 viewHolder, int i) {
        GroupInstanceViewHolder groupInstanceViewHolder = (GroupInstanceViewHolder) viewHolder;
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, StringFormatter.format(i, "GroupInstanceListAdapter():onBindViewHolder(position=", ")"));
        GroupInstanceEntry groupInstanceEntry = (GroupInstanceEntry) this.groupInstances.get(i);
        i_2.e("groupInstance", groupInstanceEntry);
        // The parsed info supplies the world ID for the lookup. It is passed on with the position
        // so the callback can fill the access type, badge, region and instance ID.
        GroupInstanceInfo info = InstanceUtils.parseLocation(groupInstanceEntry.getLocation());
        WorldRepository.INSTANCE.getWorld(info.worldId, null, new GroupInstanceBindCallback(groupInstanceEntry, groupInstanceViewHolder, info, i, this));
    }

    @Override
    public final W_2 i(ViewGroup viewGroup, int i) {
        i_2.e("parent", viewGroup);
        Logger logger = AppLogger.logger;
        AppLogger.info(this.logTag, "GroupInstanceListAdapter():onCreateViewHolder()");
        return new GroupInstanceViewHolder(GroupInstanceItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
