/*
 * Deferred action handed to the row's action-button binding. When b() runs, it passes the entry's
 * location, the world's name and ID, the constant 2 and the parsed instance ID to
 * Analytics.trackInstance. Its fields are fixed when the row is bound.
 */
package com.lannetec.app.fragments.home;

import b6.Analytics;
import b6.GroupInstanceInfo;

import com.lannetec.app.api.objects.response.worlds.World;

import f6.v_2;

import n5.GroupInstanceEntry;

import s6.a_2;

import t6.j_2;

final class GroupInstanceAnalyticsAction extends j_2 implements a_2 {
    public final GroupInstanceEntry entry;
    public final World world;
    public final GroupInstanceInfo info;

    public GroupInstanceAnalyticsAction(GroupInstanceEntry groupInstanceEntry, World world, GroupInstanceInfo groupInstanceInfo) {
        super(0);
        this.entry = groupInstanceEntry;
        this.world = world;
        this.info = groupInstanceInfo;
    }

    @Override
    public final Object b() {
        Analytics.trackInstance(this.entry.getLocation(), this.world.getName(), 2, this.world.getId(), this.info.instanceId);
        return v_2.a;
    }
}
