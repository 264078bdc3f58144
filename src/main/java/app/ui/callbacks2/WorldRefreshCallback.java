/*
 * Swipe listener that calls loadWorld on the stored fragment with the stored id. Both fields are
 * typed Object and cast on each refresh, so the constructor must receive a WorldInfoFragment and a
 * String, or onRefresh fails with a ClassCastException.
 */
package app.ui.callbacks2;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.lannetec.app.ui.sections.worldDetails.info.WorldInfoFragment;


/**
 * Reloads the world info page on a swipe.
 */
public final class WorldRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    public final Object fragment;

    public final Object worldId;

    public WorldRefreshCallback(Object fragment, Object worldId) {
        this.fragment = fragment;
        this.worldId = worldId;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        WorldInfoFragment worldInfoFragment = (WorldInfoFragment) this.fragment;
        Intrinsics.checkNotNullParameter(worldInfoFragment, "this$0");
        String worldId = (String) this.worldId;
        Intrinsics.checkNotNullParameter(worldId, "$worldId");
        worldInfoFragment.loadWorld(worldId);
    }
}
