/*
 * Receives the signed-in user's favorite lists after a profile load and stores them on the
 * fragment. When there is at least one list and a signed-in user, it sends one request per list
 * for that owner's "friend" favorites under the list's name. Each reply goes through
 * FavoritesCallback to its own UserProfileFragment$onLoadUser$call$1$1, which checks whether the
 * shown user is in that list.
 */
package com.lannetec.app.fragments.users;

import a6.UpgradeStatusStore;

import b6.AppLogger;

import f6.Unit;

import java.util.ArrayList;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

import u5.CurrentUser;
import u5.User;
import j5.FavoriteListsResponse;
import j5.FavoriteList;
import b1.StatusObserver;
import Z4.ApiClient;
import j5.FavoritesResponse;
import l7.Cancelable;
import U.FavoritesCallback;

final class UserProfileFragment$onLoadUser$call$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;
    public final CurrentUser currentUser;
    public final User user;

    public UserProfileFragment$onLoadUser$call$1(final UserProfileFragment fragment, final CurrentUser currentUser, final User user) {
        super(1);
        this.fragment = fragment;
        this.currentUser = currentUser;
        this.user = user;
    }

    @Override
    public final Object invoke(final Object o) {
        final FavoriteListsResponse favoriteListsResponse = (FavoriteListsResponse)o;
        AppLogger.debug(this.fragment.TAG, "UserProfileFragment():onLoadUser():getFavoriteUserLists() response");
        ArrayList lists;
        if (favoriteListsResponse != null) {
            lists = favoriteListsResponse.getLists();
        }
        else {
            lists = null;
        }
        // Stored even when null, replacing any earlier lists.
        this.fragment.favoriteLists = lists;
        // Null or empty lists, or no signed-in user, send no requests.
        if (lists != null && !lists.isEmpty()) {
            if (this.currentUser != null) {
                final ArrayList favoriteLists = this.fragment.favoriteLists;
                Intrinsics.checkNotNull(favoriteLists);
                // Check each of the current user's friend lists for the shown user
                for (final FavoriteList favoriteList : (ArrayList<FavoriteList>) favoriteLists) {
                    final StatusObserver store = UpgradeStatusStore.instance;
                    Intrinsics.checkNotNullExpressionValue("list", favoriteList);
                    final String ownerId = this.currentUser.getId();
                    final UserProfileFragment$onLoadUser$call$1$1 callback = new UserProfileFragment$onLoadUser$call$1$1(this.fragment, this.user);
                    Intrinsics.checkNotNullParameter("ownerId", ownerId);
                    // For example, with two lists two requests are built, and each is registered
                    // with the store before it is enqueued.
                    final Cancelable<FavoritesResponse> call = ApiClient.service.getFavoritesOfTypeByListNameForUser("friend",
                            favoriteList.getName(), ownerId);
                    store.registerCall(call);
                    call.enqueue(new FavoritesCallback(2, callback));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
