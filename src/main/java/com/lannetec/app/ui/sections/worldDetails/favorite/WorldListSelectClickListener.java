/*
 * Handles a tap on one row of the favorite-list picker. The tap either moves the adapter's
 * existing favorite into the tapped list or adds the world to that list. The listener holds the
 * adapter, the row's WorldFavoriteList and its view holder, and reads the adapter's favorite,
 * world and tag at click time. The branch is chosen by whether the adapter has a favorite, and
 * both working branches pass the request to WorldManager with a callback built from the adapter
 * and list.
 */
package com.lannetec.app.ui.sections.worldDetails.favorite;

import android.widget.Toast;
import app.files.Logger;
import app.files.ToastUtils;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.lannetec.app.api.data.favorites.Favorite;
import com.lannetec.app.api.data.worlds.World;
import com.lannetec.app.core.NativeAndroidLayerApplication;

import app.cosmetics.FavoriteMoveCallback;

import zenbetra.WorldManager;

import unnamed.WorldFavoriteList;

public final class WorldListSelectClickListener implements View.OnClickListener {
    public final WorldFavoriteListSelectAdapter adapter;
    public final WorldFavoriteList favoriteList;
    public final WorldFavoriteListSelectAdapter.WorldListSelectViewHolder viewHolder;

    public WorldListSelectClickListener(WorldFavoriteListSelectAdapter worldFavoriteListSelectAdapter, WorldFavoriteList worldFavoriteList, WorldFavoriteListSelectAdapter.WorldListSelectViewHolder worldListSelectViewHolder) {
        this.adapter = worldFavoriteListSelectAdapter;
        this.favoriteList = worldFavoriteList;
        this.viewHolder = worldListSelectViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WorldFavoriteListSelectAdapter worldFavoriteListSelectAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(worldFavoriteListSelectAdapter, "this$0");
        WorldFavoriteList worldFavoriteList = this.favoriteList;
        WorldFavoriteListSelectAdapter.WorldListSelectViewHolder worldListSelectViewHolder = this.viewHolder;
        Favorite favorite = worldFavoriteListSelectAdapter.favorite;
        String tag = worldFavoriteListSelectAdapter.tag;
        // With a favorite present the tap is a move, and the target list must have a backing
        // favorite list or the click stops after logging.
        if (favorite != null) {
            Logger.info(tag, "Moving favorite to list: " + worldFavoriteList.getTitle());
            if (worldFavoriteList.getFavoriteList() == null) {
                Logger.error(tag, "favoriteList is null, cannot move favorite");
                return;
            }
            // Clicks are turned off on the adapter before the request, and this method never turns
            // them back on.
            worldFavoriteListSelectAdapter.clickEnabled = false;
            // Both the old and new selected rows are redrawn. With selection at 2 and a tap on row
            // 5, rows 2 and 5 are notified and selectedPosition becomes 5. Tapping the already
            // selected row notifies it twice.
            int previousPosition = worldFavoriteListSelectAdapter.selectedPosition;
            worldFavoriteListSelectAdapter.notifyItemChanged(previousPosition);
            worldFavoriteListSelectAdapter.notifyItemChanged(worldFavoriteListSelectAdapter.selectedPosition = worldListSelectViewHolder.getBindingAdapterPosition());
            WorldManager worldManager = WorldManager.INSTANCE;
            World world = worldFavoriteListSelectAdapter.world;
            // World and favorite are asserted non-null here, so a null value throws instead of
            // being logged.
            Intrinsics.checkNotNull(world);
            Favorite movedFavorite = worldFavoriteListSelectAdapter.favorite;
            Intrinsics.checkNotNull(movedFavorite);
            MoveToListCallback onMoved = new MoveToListCallback(worldFavoriteListSelectAdapter, worldFavoriteList);
            // In the log below, favoriteListId holds the favorite's own id and worldFavoriteListId
            // holds the list's name.
            String favoriteListId = movedFavorite.getId();
            String worldId = world.getId();
            String worldFavoriteListId = worldFavoriteList.getName();
            Logger.info(WorldManager.TAG, "Moving favorite with id: " + favoriteListId + " for world id: " + worldId + " to list: " + worldFavoriteListId);
            // The move starts with removeFavorite, and the FavoriteMoveCallback is given the
            // world, the target list and the MoveToListCallback.
            worldManager.removeFavorite(new FavoriteMoveCallback(world, worldFavoriteList, onMoved), movedFavorite, world, false);
            return;
        }
        // Without a favorite the tap adds the world, again only when the list has a backing
        // favorite list. The row's add icon is swapped before addFavorite runs with an
        // AddToListCallback.
        if (worldFavoriteList.getFavoriteList() != null) {
            Logger.info(tag, "Adding world to favorite list: " + worldFavoriteList.getTitle());
            worldFavoriteListSelectAdapter.clickEnabled = false;
            NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
            worldListSelectViewHolder.binding.addIcon.setImageDrawable(NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getContext().getDrawable(2131231249));
            WorldManager worldManager = WorldManager.INSTANCE;
            World world = worldFavoriteListSelectAdapter.world;
            Intrinsics.checkNotNull(world);
            worldManager.addFavorite(world, worldFavoriteList, true, new AddToListCallback(worldFavoriteListSelectAdapter, worldFavoriteList));
            return;
        }
        // When there is neither a favorite nor a backing list, the failure is logged and a generic
        // error string is shown as a long toast.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Log.e(tag, "No favorite or favorite list provided for adding/removing favorite", null);
        NativeAndroidLayerApplication application = NativeAndroidLayerApplication.instance;
        String string = NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getContext().getString(2131951933);
        Intrinsics.checkNotNullExpressionValue(string, "NativeAndroidLayerApplic\u2026l_error_an_error_occured)");
        ToastUtils.show(Toast.LENGTH_LONG, string);
    }
}
