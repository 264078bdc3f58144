/*
 * Handles the instance occupancy fetched when the world had no occupant count, carrying the world
 * and online flag captured by the world callback. While the views still exist it fills or hides
 * the occupancy views and always ends by calling updateJoinButton.
 */
package com.lannetec.app.fragments.users;

import android.widget.ImageView;

import instances.WorldOccupancy;

import com.lannetec.app.api.objects.response.worlds.World;

import f6.v_2;

import s6.l_2;

import t6.i_2;
import t6.j_2;

import databinding.UserProfileInfoBinding;

final class UserProfileInfoFragment$onWorldLoaded$call$1 extends j_2 implements l_2 {
    public final UserProfileInfoFragment fragment;
    public final World world;
    public final boolean isOnline;

    public UserProfileInfoFragment$onWorldLoaded$call$1(UserProfileInfoFragment userProfileInfoFragment, World world, boolean z) {
        super(1);
        this.fragment = userProfileInfoFragment;
        this.world = world;
        this.isOnline = z;
    }

    @Override
    public final Object invoke(Object obj) {
        WorldOccupancy occ = (WorldOccupancy) obj;
        UserProfileInfoFragment userProfileInfoFragment = this.fragment;
        UserProfileInfoBinding userProfileInfoBinding = userProfileInfoFragment.binding;
        if (userProfileInfoBinding != null) {
            ImageView occupancyIcon = userProfileInfoBinding.occupancyIcon;
            // With no occupancy, the icon and count are hidden and the join button is set up as
            // not full.
            if (occ == null) {
                occupancyIcon.setVisibility(8);
                UserProfileInfoBinding userProfileInfoBinding2 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding2);
                userProfileInfoBinding2.capacityText.setVisibility(8);
                userProfileInfoFragment.updateJoinButton(false, this.world, this.isOnline);
            } else {
                occupancyIcon.setVisibility(0);
                UserProfileInfoBinding userProfileInfoBinding4 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding4);
                userProfileInfoBinding4.capacityText.setVisibility(0);
                // Otherwise the count reads current/capacity, so 3 and 8 give 3/8, and the full
                // flag comes straight from isFull instead of being computed here.
                String c3 = occ.current + "/" + occ.capacity;
                UserProfileInfoBinding userProfileInfoBinding5 = userProfileInfoFragment.binding;
                i_2.b(userProfileInfoBinding5);
                userProfileInfoBinding5.capacityText.setText(c3);
                userProfileInfoFragment.updateJoinButton(occ.isFull, this.world, this.isOnline);
            }
        }
        return v_2.a;
    }
}
