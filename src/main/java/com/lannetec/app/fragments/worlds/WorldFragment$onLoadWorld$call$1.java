/*
 * Receives the user's favorite lists after a world load by a logged-in user and stores them in
 * favoriteLists. It then requests the world favorites in each list, by list name, for the current
 * user. Each request is tracked by the shared StatusObserver and delivers its favorites to
 * WorldFragment$onLoadWorld$call$1$1, which picks out the entry for this world.
 */
package com.lannetec.app.fragments.worlds;

import common.LiveDataObserver;

import repository.WorldRepository;

import services.StatusObserver;

import com.lannetec.app.MainActivity;

import favorites.FavoriteList;
import favorites.FavoriteListsResponse;
import favorites.FavoritesResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import network.Cancelable;

import users.CurrentUser;

import apiclient.ApiClient;

final class WorldFragment$onLoadWorld$call$1 extends Lambda implements Function1 {
    public final WorldFragment this$0;

    public WorldFragment$onLoadWorld$call$1(WorldFragment worldFragment) {
        super(1);
        this.this$0 = worldFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FavoriteListsResponse favoriteListsResponse = (FavoriteListsResponse) obj;
        // A null response stores null lists and starts no requests.
        ArrayList lists = favoriteListsResponse != null ? favoriteListsResponse.getLists() : null;
        WorldFragment worldFragment = this.this$0;
        worldFragment.favoriteLists = lists;
        if (lists != null) {
            java.util.Iterator it = lists.iterator();
            while (it.hasNext()) {
                FavoriteList list = (FavoriteList) it.next();
                StatusObserver statusObserver = WorldRepository.statusObserver;
                CurrentUser currentUser = MainActivity.currentUser;
                // The owner id is read from MainActivity.currentUser for each list; this callback
                // is only requested when that user was non-null at load time.
                java.lang.String ownerId = currentUser.getId();
                WorldFragment$onLoadWorld$call$1$1 response = new WorldFragment$onLoadWorld$call$1$1(worldFragment);
                Cancelable<FavoritesResponse> call = ApiClient.instance.getFavoritesOfTypeByListNameForUser("world", list.getName(), ownerId);
                statusObserver.track(call);
                // Each list gets its own request, so with three lists there are three responses,
                // each checked on its own against the fragment's world.
                call.enqueue(new LiveDataObserver(5, response));
            }
        }
        return Unit.a;
    }
}
