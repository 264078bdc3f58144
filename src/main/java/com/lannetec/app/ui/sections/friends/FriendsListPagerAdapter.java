/*
 * Pager adapter for the friends section that builds one of three pages by position: the location
 * list at 0, and a user-list fragment at 1 and 2 whose argument bundles carry offline false and
 * true respectively.
 */
package com.lannetec.app.ui.sections.friends;

import app.files.Logger;

import logwriter.LogWriter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import runtime.Checks;

import textutil.TextJoin;

public final class FriendsListPagerAdapter extends FragmentStateAdapter {
    public final String tag = "FriendsListPagerAdapter";

    public FriendsListPagerAdapter(Fragment fm) {
        super(fm);
        Checks.checkParameter("fragment", fm);
    }

    @Override
    public final int a() {
        return 3;
    }

    @Override
    public final Fragment q(int i) {
        // Each fragment creation is logged with its position under this adapter's tag.
        LogWriter logger = Logger.logger;
        String message = TextJoin.wrap(i, "createFragment(position=", ")");
        Logger.log(tag, message);
        // Any position outside 0 to 2 throws IllegalArgumentException; position 2, for example,
        // yields a user-list fragment whose bundle has offline set to true.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalArgumentException("Invalid Position");
                } else {
                    FriendsListUserListFragment.Companion.getClass();
                    FriendsListUserListFragment friendsListUserListFragment = new FriendsListUserListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("offline", true);
                    friendsListUserListFragment.W(bundle);
                    return friendsListUserListFragment;
                }
            } else {
                FriendsListUserListFragment.Companion.getClass();
                FriendsListUserListFragment friendsListUserListFragment2 = new FriendsListUserListFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("offline", false);
                friendsListUserListFragment2.W(bundle2);
                return friendsListUserListFragment2;
            }
        }
        FriendsListLocationListFragment.companion.getClass();
        return new FriendsListLocationListFragment();
    }
}
