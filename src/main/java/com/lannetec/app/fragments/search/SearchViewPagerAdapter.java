/*
 * Supplies the four search tabs of a ViewPager2, events, users, worlds and groups at positions 0
 * to 3, and forwards a search query to the tab at a given position. query and previousQuery
 * remember the last forwarded search so tabs created later start with it. search() uses the
 * fragment it is handed or looks one up among the host fragment's child fragments, then casts it
 * by position, so positions here must match createFragment.
 */
package com.lannetec.app.fragments.search;

import format.StringFormatter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import log.Logger;

import logging.AppLogger;

public final class SearchViewPagerAdapter extends FragmentStateAdapter {

    public final String logTag;

    /**
     * Host fragment whose child FragmentManager holds the tab fragments.
     */
    public final Fragment fragment;
    public String query;
    /**
     * Null until the first search reaches a tab.
     */
    public String previousQuery;

    public SearchViewPagerAdapter(Fragment fragment) {
        super(fragment);
        this.logTag = "SearchViewPagerAdapter";
        this.query = "";
        this.fragment = fragment;
    }

    // Applies the default value for the reset flag when it is set in mask.
    public static void search$default(SearchViewPagerAdapter searchViewPagerAdapter,
            String previousQuery, String query, int i, boolean reset, int mask) {
        // Bit 8 defaults reset to false, and the fragment is always passed as null, so search
        // looks the tab up by tag.
        searchViewPagerAdapter.search(previousQuery, query, i, (mask & 8) != 0 ? false : reset, null);
    }


    @Override
    public int getItemCount() {
        return 4;
    }

    @Override
    public Fragment createFragment(int i) {
        Fragment createdFragment;

        Logger logger = AppLogger.logger;
        String message = StringFormatter.format(i, "SearchViewPagerAdapter():createFragment(position=", ")");
        AppLogger.info(this.logTag, message);

        // A new tab gets the stored query straight away when one exists; handing over the new
        // fragment skips the tag lookup.
        if (i == 0) {
            EventListFragment eventListFragment = new EventListFragment();
            if (this.query.length() > 0) {
                search(previousQuery, query, i, false, eventListFragment);
            }
            createdFragment = eventListFragment;
        } else if (i == 1) {
            UserListFragment userListFragment = new UserListFragment();
            if (this.query.length() > 0) {
                search(previousQuery, query, i, false, userListFragment);
            }
            createdFragment = userListFragment;
        } else if (i == 2) {
            WorldListFragment worldListFragment = new WorldListFragment();
            if (this.query.length() > 0) {
                search(previousQuery, query, i, false, worldListFragment);
            }
            createdFragment = worldListFragment;
        } else if (i == 3) {
            GroupListFragment groupListFragment = new GroupListFragment();
            if (this.query.length() > 0) {
                search(previousQuery, query, i, false, groupListFragment);
            }
            createdFragment = groupListFragment;
        } else {
            throw new IllegalArgumentException("Invalid Position");
        }

        return createdFragment;
    }

    public final void search(String previousQuery, String query, int i, boolean reset, Fragment fragment) {
        Logger logger = AppLogger.logger;
        String message = "SearchViewPagerAdapter():search(query=" + query + ", position=" + i + ")";
        AppLogger.info(this.logTag, message);

        if (fragment == null) {
            // FragmentStateAdapter tags its fragments "f" plus the item ID, which is the position
            // under the default item IDs; a tab that does not exist yet returns here, and the
            // query is then not stored.
            fragment = this.fragment.getChildFragmentManager().findFragmentByTag("f" + i);
            if (fragment == null) {
                return;
            }
        }
        // Stored before dispatch so tabs that createFragment builds later begin with this search.
        this.previousQuery = previousQuery;
        this.query = query;
        if (i == 0) {
            ((EventListFragment) fragment).search(previousQuery, reset, query);
        } else if (i == 1) {
            ((UserListFragment) fragment).search(previousQuery, reset, query);
        } else if (i == 2) {
            ((WorldListFragment) fragment).search(previousQuery, reset, query);
        } else if (i != 3) {
            // Positions beyond 3 fail here just as in createFragment.
            throw new IllegalArgumentException("Invalid Position");
        } else {
            ((GroupListFragment) fragment).search(previousQuery, reset, query);
        }
    }
}
