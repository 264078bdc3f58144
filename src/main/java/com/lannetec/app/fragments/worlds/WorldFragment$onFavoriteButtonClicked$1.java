/*
 * Removes the fragment's current favorite when invoked. It asks ApiClient to delete the favorite
 * by its id and registers the call with the shared StatusObserver. It then enqueues the call with
 * a RemoveFavoriteHandler that carries the favorite, the world and a result callback that ignores
 * the response. Finally it adds the call to pendingCalls so that F can cancel it.
 */
package com.lannetec.app.fragments.worlds;

import repository.RemoveFavoriteHandler;
import repository.WorldRepository;

import services.StatusObserver;

import com.lannetec.app.api.objects.response.worlds.World;

import favorites.FavoriteItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import network.Cancelable;

import responses.RemoveFavoriteResponse;

import apiclient.ApiClient;

final class WorldFragment$onFavoriteButtonClicked$1 extends Lambda implements Function0 {
    public final WorldFragment this$0;

    public WorldFragment$onFavoriteButtonClicked$1(WorldFragment worldFragment) {
        super(0);
        this.this$0 = worldFragment;
    }

    @Override
    public final Object b() {
        StatusObserver statusObserver = WorldRepository.statusObserver;
        // world and favorite are read when the click is handled, not when the lambda is created,
        // so they reflect the latest load.
        World world = this.this$0.world;
        FavoriteItem favoriteItem = this.this$0.favorite;
        WorldFragment$onFavoriteButtonClicked$1$call$1 response = WorldFragment$onFavoriteButtonClicked$1$call$1.INSTANCE;
        Cancelable<RemoveFavoriteResponse> call = ApiClient.instance.removeFavoriteById(favoriteItem.getId());
        statusObserver.track(call);
        call.enqueue(new RemoveFavoriteHandler(favoriteItem, world, response, 5));
        this.this$0.pendingCalls.add(call);
        return Unit.a;
    }
}
