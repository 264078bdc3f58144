/*
 * Supplies the two pages of a world screen: page 0 shows world info and page 1 lists the world's
 * instances. Each page is built fresh with the world id in its argument bundle, and only the info
 * page also receives the autoJoin flag.
 */
package com.lannetec.app.fragments.worlds;

import format.StringFormatter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import common.AppLogger;

import jvm.Intrinsics;

public final class WorldPagerAdapter extends FragmentStateAdapter {
    public final String worldId;
    public final boolean autoJoin;
    public final String logTag;

    public WorldPagerAdapter(Fragment fragment, String worldId, boolean autoJoin) {
        super(fragment);
        Intrinsics.checkNotNullParameter("fragment", fragment);
        Intrinsics.checkNotNullParameter("worldId", worldId);
        this.worldId = worldId;
        this.autoJoin = autoJoin;
        this.logTag = "WorldPagerAdapter";
    }

    @Override
    public final int getItemCount() {
        // Fixed page count; it must match the positions handled in createFragment.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Logs each page creation with its position under the WorldPagerAdapter tag.
        AppLogger.log(this.logTag, StringFormatter.format(position, "WorldPagerAdapter():createFragment(position=", ")"));
        switch(position) {
            case 0: {
                WorldInfoFragment worldInfoFragment = new WorldInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("worldId", this.worldId);
                bundle.putSerializable("autoJoin", this.autoJoin);
                worldInfoFragment.setArguments(bundle);
                return worldInfoFragment;
            }
            case 1: {
                WorldInstancesFragment worldInstancesFragment = new WorldInstancesFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("worldId", this.worldId);
                worldInstancesFragment.setArguments(bundle);
                return worldInstancesFragment;
            }
        }
        // Any position other than 0 or 1 is rejected.
        throw new IllegalArgumentException("Invalid Position");
    }
}
