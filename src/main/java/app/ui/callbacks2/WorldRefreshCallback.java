package app.ui.callbacks2;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.lannetec.app.ui.sections.worldDetails.info.WorldInfoFragment;


/**
 * Reloads the world info page on a swipe: first is the fragment, second the world id.
 */
public final class WorldRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    public final Object first;

    public final Object second;

    public WorldRefreshCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        WorldInfoFragment.Companion companion = WorldInfoFragment.Companion;
        WorldInfoFragment worldInfoFragment = (WorldInfoFragment) this.first;
        Intrinsics.checkNotNullParameter(worldInfoFragment, "this$0");
        String str = (String) this.second;
        Intrinsics.checkNotNullParameter(str, "$worldId");
        worldInfoFragment.loadWorld(str);
    }
}
