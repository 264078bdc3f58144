/*
 * Handles a tap on a world in the world info screen. The flag given at construction picks the
 * path. When it is set, the fragment is asked to join an instance of the world. Otherwise the
 * world's id and the tapped view's id go to CurrentUserHolder.handleClick.
 */
package app.ui.callbacks2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.auth.CurrentUserHolder;

import com.lannetec.app.api.data.worlds.World;
import com.lannetec.app.ui.sections.worldDetails.info.WorldInfoFragment;

public final class WorldClickListener implements View.OnClickListener {

    public final boolean joinOnClick;

    public final WorldInfoFragment fragment;

    public final World world;

    public WorldClickListener(boolean joinOnClick, WorldInfoFragment worldInfoFragment, World world) {
        this.joinOnClick = joinOnClick;
        this.fragment = worldInfoFragment;
        this.world = world;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WorldInfoFragment worldInfoFragment = this.fragment;
        Intrinsics.checkNotNullParameter(worldInfoFragment, "this$0");
        boolean joinOnClick = this.joinOnClick;
        World world = this.world;
        // Join taps return early, so handleClick is never reached for them.
        if (joinOnClick) {
            worldInfoFragment.joinWorldInstance(world);
            return;
        }
        CurrentUserHolder currentUserHolder = CurrentUserHolder.instance;
        String worldId = world.getId();
        Integer viewId = view.getId();
        currentUserHolder.getClass();
        CurrentUserHolder.handleClick(worldId, viewId);
    }
}
