/*
 * Supplies the four pages of a ViewPager2 notifications screen, each a NotificationsListFragment
 * built from one of four titles read once in the constructor from the provider's context.
 * Positions 0 to 3 map to the invites, friend requests, groups and other titles. refreshFragment
 * finds an already created page by its framework tag and asks it to reload its notifications.
 */
package com.lannetec.app.fragments.notifications;

import providers.ActivityProvider;

import text.StringFormatter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import logging.AppLogger;

public final class NotificationsViewPagerAdapter extends FragmentStateAdapter {
    public final String logTag = "NotificationsViewPagerAdapter";
    public final String invitesTitle;
    public final String friendRequestsTitle;
    public final String groupsTitle;
    public final String otherTitle;
    /**
     * Host fragment whose child fragment manager holds the pages; refreshFragment searches there.
     */
    public final Fragment fragment;

    public NotificationsViewPagerAdapter(Fragment fragment) {
        super(fragment);
        this.fragment = fragment;
        String invitesTitle = ActivityProvider.getInstance().getContext().getString(2131952251);
        this.invitesTitle = invitesTitle;
        String friendRequestsTitle = ActivityProvider.getInstance().getContext().getString(2131952249);
        this.friendRequestsTitle = friendRequestsTitle;
        String groupsTitle = ActivityProvider.getInstance().getContext().getString(2131951921);
        this.groupsTitle = groupsTitle;
        String otherTitle = ActivityProvider.getInstance().getContext().getString(2131951952);
        this.otherTitle = otherTitle;
    }

    @Override
    public final Fragment createFragment(int position) {
        AppLogger.log(logTag, StringFormatter.append(position, "creating fragment for position "));
        Fragment fragment;
        // Any position outside 0 to 3 throws; getItemCount returning 4 keeps the pager from
        // requesting any other.
        switch (position) {
            case 0:
                fragment = NotificationsListFragment.Companion.newInstance(invitesTitle);
                break;
            case 1:
                fragment = NotificationsListFragment.Companion.newInstance(friendRequestsTitle);
                break;
            case 2:
                fragment = NotificationsListFragment.Companion.newInstance(groupsTitle);
                break;
            case 3:
                fragment = NotificationsListFragment.Companion.newInstance(otherTitle);
                break;
            default:
                throw new IllegalArgumentException("Invalid Position");
        }
        return fragment;
    }

    public final void refreshFragment(int position) {
        AppLogger.log(logTag, StringFormatter.append(position, "updating fragment at position "));

        // Pages are kept in the child fragment manager under the tag "f" + item id
        Fragment found = fragment.getChildFragmentManager().findFragmentByTag("f" + position);

        // getItemId is not overridden, so the item id equals the position and position 2 looks for
        // tag "f2". A page that was never created, or has been removed, gives null and the refresh
        // is skipped.
        NotificationsListFragment listFragment;
        if (found instanceof NotificationsListFragment) {
            listFragment = (NotificationsListFragment) found;
        } else {
            listFragment = null;
        }

        if (listFragment != null) {
            listFragment.updateNotifications();
        }

    }

    @Override
    public final int getItemCount() {
        // Must stay equal to the number of cases handled in createFragment.
        return 4;
    }
}
