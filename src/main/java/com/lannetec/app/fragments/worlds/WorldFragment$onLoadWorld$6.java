/*
 * Tab listener added after the world loads. Only reselection does anything: it scrolls the current
 * page back to the top.
 */
package com.lannetec.app.fragments.worlds;

import androidx.fragment.app.Fragment;

import scrolling.ScrollToTopAware;

import tabevents.TabInfo;
import tabevents.TabSelectionListener;

public final class WorldFragment$onLoadWorld$6 implements TabSelectionListener {
    public final WorldFragment this$0;

    public WorldFragment$onLoadWorld$6(WorldFragment worldFragment) {
        this.this$0 = worldFragment;
    }

    @Override
    public final void onTabSelected(TabInfo tab) {
    }

    @Override
    public final void onTabUnselected(TabInfo tab) {
    }

    @Override
    public final void onTabReselected(TabInfo tab) {
        WorldFragment worldFragment = this.this$0;
        // Page fragments are found by their "f" + position tag.
        Fragment fragment = worldFragment.s().y("f" + tab.position);
        // A page that does not implement ScrollToTopAware is ignored, and so is a missing page,
        // since instanceof is false for null.
        if (fragment instanceof ScrollToTopAware) {
            ((ScrollToTopAware) fragment).scrollToTop();
        }
    }
}
