/*
 * Join action handed to setupJoinButton, holding the fragment and the world it was built for.
 */
package com.lannetec.app.fragments.users;

import instances.Analytics;
import instances.GroupInstanceInfo;

import com.lannetec.app.api.objects.response.worlds.World;

import f6.v_2;

import s6.a_2;

import t6.i_2;
import t6.j_2;

final class UserProfileInfoFragment$updateJoinButton$1 extends j_2 implements a_2 {
    public final UserProfileInfoFragment fragment;
    public final World world;

    public UserProfileInfoFragment$updateJoinButton$1(UserProfileInfoFragment userProfileInfoFragment, World world) {
        super(0);
        this.fragment = userProfileInfoFragment;
        this.world = world;
    }

    @Override
    public final Object b() {
        // Group id, world id and instance id are read from the fragment's worldInfo when the
        // action runs, not when it was built, while the world name comes from the captured world;
        // all of them go to Analytics.joinInstance along with 2.
        Analytics analytics = Analytics.INSTANCE;
        GroupInstanceInfo groupInstanceInfo = this.fragment.worldInfo;
        String str = null;
        String groupId = groupInstanceInfo != null ? groupInstanceInfo.groupId : null;
        i_2.b(groupId);
        String worldName = this.world.getName();
        GroupInstanceInfo groupInstanceInfo2 = this.fragment.worldInfo;
        String worldId = groupInstanceInfo2 != null ? groupInstanceInfo2.worldId : null;
        i_2.b(worldId);
        GroupInstanceInfo groupInstanceInfo3 = this.fragment.worldInfo;
        if (groupInstanceInfo3 != null) {
            str = groupInstanceInfo3.instanceId;
        }
        i_2.b(str);
        analytics.getClass();
        Analytics.joinInstance(groupId, worldName, 2, worldId, str);
        return v_2.a;
    }
}
