/*
 * Supplies the four pages of a user profile pager, creating each page fragment on demand with the
 * profile's user id in a new Bundle. getItemCount and the position branches in createFragment must
 * stay in step: any count above four makes createFragment throw for the extra positions.
 */
package com.lannetec.app.fragments.users;

import strings.StringFormatter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import logging.AppLogger;

import logcore.Logger;

import com.lannetec.app.fragments.events.EventTabListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfilePagerAdapter extends FragmentStateAdapter {
    public final String userId;
    public final String logTag = "UserProfilePagerAdapter";

    @Override
    public final int getItemCount() {
        // Fixed at four, which matches positions 0 through 3 in createFragment.
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        Logger logger = AppLogger.logger;
        String message = StringFormatter.format(position, "UserProfilePagerAdapter():createFragment(position=", ")");
        AppLogger.log(this.logTag, message);
        String str = this.userId;
        if (position == 0) {
            UserProfileInfoFragment.Companion.getClass();
            Intrinsics.e("userId", str);
            Fragment userProfileInfoFragment = new UserProfileInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("userId", str);
            // Each page gets its own new Bundle, passed to V, so no two pages share a bundle.
            userProfileInfoFragment.V(bundle);
            return userProfileInfoFragment;
        }
        if (position == 1) {
            EventTabListFragment.companion.getClass();
            // The events page gets the same id, but stored under the key ownerId rather than
            // userId.
            Intrinsics.e("ownerId", str);
            Fragment eventTabListFragment = new EventTabListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("ownerId", str);
            eventTabListFragment.V(bundle2);
            return eventTabListFragment;
        }
        if (position == 2) {
            UserProfileWorldsFragment.companion.getClass();
            Intrinsics.e("userId", str);
            Fragment userProfileWorldsFragment = new UserProfileWorldsFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putString("userId", str);
            userProfileWorldsFragment.V(bundle3);
            return userProfileWorldsFragment;
        }
        // Any position outside 0 to 3 is rejected; position 3 falls through to the groups list
        // below.
        if (position != 3) {
            throw new IllegalArgumentException("Invalid Position");
        }
        UserProfileGroupsList.Companion.getClass();
        Intrinsics.e("userId", str);
        Fragment userProfileGroupsList = new UserProfileGroupsList();
        Bundle bundle4 = new Bundle();
        bundle4.putString("userId", str);
        userProfileGroupsList.V(bundle4);
        return userProfileGroupsList;
    }

    /**
     * userId is fixed for the adapter's whole life, so every page it creates, including a page
     * created again later, gets the same id.
     */
    public UserProfilePagerAdapter(Fragment fragment, String str) {
        super(fragment);
        Intrinsics.e("fragment", fragment);
        Intrinsics.e("userId", str);
        this.userId = str;
    }
}
