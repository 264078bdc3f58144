/*
 * Stores the favorite lists from the refetch started by onWorldFavorite in favoriteLists,
 * replacing the previous value. A null response or null lists set the field to null. Unlike the
 * load-time callback, it fetches no favorites per list.
 */
package com.lannetec.app.fragments.worlds;

import favorites.FavoriteListsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WorldFragment$onWorldFavorite$call$1 extends Lambda implements Function1 {
    public final WorldFragment this$0;

    public WorldFragment$onWorldFavorite$call$1(WorldFragment worldFragment) {
        super(1);
        this.this$0 = worldFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FavoriteListsResponse favoriteListsResponse = (FavoriteListsResponse) obj;
        this.this$0.favoriteLists = favoriteListsResponse != null ? favoriteListsResponse.getLists() : null;
        return Unit.a;
    }
}
