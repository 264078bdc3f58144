/*
 * Supplies three pages: the location list at position 0, online friends at 1 and offline friends
 * at 2. The last two are both FriendsListUserListFragment and differ only in the "offline" boolean
 * stored in their arguments. Any position outside 0 to 2 throws IllegalArgumentException.
 */
package com.lannetec.app.fragments.friends;

import a4.StringFormatter;

import android.os.Bundle;

import androidx.fragment.app.o_2;
import androidx.viewpager2.adapter.e_2;

import b4.Logger;

import b6.AppLogger;

import t6.i_2;

public final class FriendsListPagerAdapter extends e_2 {
    public final String logTag = "FriendsListPagerAdapter";

    public FriendsListPagerAdapter(o_2 fragment) {
        super(fragment);
        i_2.e("fragment", fragment);
    }

    @Override
    public final int a() {
        // The fixed count of three must match the three branches in q, or a page position would
        // throw.
        return 3;
    }

    @Override
    public final o_2 q(int position) {
        Logger logger = AppLogger.logger;
        AppLogger.debug(this.logTag, StringFormatter.surround(position, "FriendsListPagerAdapter():createFragment(position=", ")"));
        if (position == 0) {
            FriendsListLocationListFragment.Companion.getClass();
            return new FriendsListLocationListFragment();
        } else if (position == 1) {
            FriendsListUserListFragment.Companion.getClass();
            FriendsListUserListFragment onlineFragment = new FriendsListUserListFragment();
            // A new arguments bundle marks this page with offline set to false; the next branch
            // builds the same fragment with true.
            Bundle onlineArguments = new Bundle();
            onlineArguments.putBoolean("offline", false);
            onlineFragment.V(onlineArguments);
            return onlineFragment;
        } else if (position == 2) {
            FriendsListUserListFragment.Companion.getClass();
            FriendsListUserListFragment offlineFragment = new FriendsListUserListFragment();
            Bundle offlineArguments = new Bundle();
            offlineArguments.putBoolean("offline", true);
            offlineFragment.V(offlineArguments);
            return offlineFragment;
        } else {
            throw new IllegalArgumentException("Invalid Position");
        }
    }
}
