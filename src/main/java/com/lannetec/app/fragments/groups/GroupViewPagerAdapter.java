/*
 * Supplies five fixed pages for one group: position 0 is GroupInfoFragment, 1 is
 * EventTabListFragment, 2 is GroupPostsFragment, 3 is GroupInstancesFragment and 4 is
 * GroupGalleryFragment. Each call creates a new fragment and a new Bundle carrying the id, then
 * hands the bundle to V.
 */
package com.lannetec.app.fragments.groups;

import a4.StringFormatter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import b4.Logger;

import b6.AppLogger;

import com.lannetec.app.fragments.events.EventTabListFragment;

import t6.Intrinsics;

public final class GroupViewPagerAdapter extends FragmentStateAdapter {
	public final String TAG = "GroupViewPagerAdapter";
	/**
	 * Fixed at construction; every page created receives this same id.
	 */
	public final String groupId;

	public GroupViewPagerAdapter(Fragment fragment, String str) {
		super(fragment);
		Intrinsics.e("fragment", fragment);
		Intrinsics.e("groupId", str);
		this.groupId = str;
	}

	@Override
	public final int getItemCount() {
		// Must match the branches in createFragment, which handles only positions 0 to 4.
		return 5;
	}

	@Override
	public final Fragment createFragment(int i10) {
		Logger logger = AppLogger.logger;
		AppLogger.log(this.TAG, StringFormatter.concat(i10, "GroupViewPagerAdapter():createFragment(position=", ")"));
		String string = this.groupId;
		// Any position outside 0 to 4 falls through to the IllegalArgumentException.
		if (i10 != 0) {
			if (i10 != 1) {
				if (i10 != 2) {
					if (i10 != 3) {
						if (i10 != 4) {
							throw new IllegalArgumentException("Invalid Position");
						}
						else {
							GroupGalleryFragment.Companion.getClass();
							Intrinsics.e("groupId", string);
							GroupGalleryFragment groupGalleryFragment = new GroupGalleryFragment();
							Bundle bundle = new Bundle();
							bundle.putString("groupId", string);
							groupGalleryFragment.V(bundle);
							return groupGalleryFragment;
						}
					}
					else {
						GroupInstancesFragment.Companion.getClass();
						Intrinsics.e("groupId", string);
						GroupInstancesFragment groupInstancesFragment = new GroupInstancesFragment();
						Bundle bundle2 = new Bundle();
						bundle2.putString("groupId", string);
						groupInstancesFragment.V(bundle2);
						return groupInstancesFragment;
					}
				}
				else {
					GroupPostsFragment.Companion.getClass();
					Intrinsics.e("groupId", string);
					GroupPostsFragment groupPostsFragment = new GroupPostsFragment();
					Bundle bundle3 = new Bundle();
					bundle3.putString("groupId", string);
					groupPostsFragment.V(bundle3);
					return groupPostsFragment;
				}
			}
			else {
				EventTabListFragment.Companion.getClass();
				// The events page receives the group id under the key ownerId rather than groupId.
				Intrinsics.e("ownerId", string);
				EventTabListFragment eventTabListFragment = new EventTabListFragment();
				Bundle bundle4 = new Bundle();
				bundle4.putString("ownerId", string);
				eventTabListFragment.V(bundle4);
				return eventTabListFragment;
			}
		}
		else {
			GroupInfoFragment.Companion.getClass();
			Intrinsics.e("groupId", string);
			GroupInfoFragment groupInfoFragment = new GroupInfoFragment();
			Bundle bundle5 = new Bundle();
			bundle5.putString("groupId", string);
			groupInfoFragment.V(bundle5);
			return groupInfoFragment;
		}
	}
}
