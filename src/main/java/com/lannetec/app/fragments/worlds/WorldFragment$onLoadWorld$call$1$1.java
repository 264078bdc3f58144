/*
 * Receives the favorites of one list and looks for the entry whose world id equals the fragment's
 * world id. The first match becomes favorite and the button is retinted. It runs once per list, so
 * a list with no match leaves an earlier match in place.
 */
package com.lannetec.app.fragments.worlds;

import com.lannetec.app.api.objects.response.worlds.World;

import favorites.FavoriteItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WorldFragment$onLoadWorld$call$1$1 extends Lambda implements Function1 {
    public final WorldFragment this$0;

    public WorldFragment$onLoadWorld$call$1$1(WorldFragment worldFragment) {
        super(1);
        this.this$0 = worldFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        FavoriteItem favorite = null;
        WorldFragment worldFragment = this.this$0;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                FavoriteItem item = (FavoriteItem) it.next();
                World world = item.getWorld();
                // Entries without a world give a null id, which matches only if the fragment's
                // world id is also null.
                String id = world != null ? world.getId() : null;
                World world2 = worldFragment.world;
                if (Intrinsics.areEqual(id, world2.getId())) {
                    favorite = item;
                    break;
                }
            }
        }
        // With no match, favorite and the tint are left unchanged rather than cleared.
        if (favorite != null) {
            worldFragment.favorite = favorite;
            worldFragment.updateFavoriteButton();
        }
        return Unit.a;
    }
}
