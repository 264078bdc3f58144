/*
 * Sends a removal request for the fragment's favorite entry by its ID, registers the call with
 * UpgradeStatusStore.instance and enqueues it. The reply goes to a FavoriteResultHandler built
 * from the favorite, the user, the shared no-op callback and 3.
 */
package com.lannetec.app.fragments.users;

import a6.FavoriteResultHandler;
import a6.UpgradeStatusStore;

import f6.Unit;

import s6.Function0;

import t6.Intrinsics;
import t6.Lambda;

import b1.StatusObserver;
import Z4.ApiClient;
import e5.RemoveFavoriteResponse;
import l7.Cancelable;
import u5.User;
import j5.FavoriteItem;

/**
 * Removes the shown user from the favorites
 */
final class UserProfileFragment$onFavoriteButtonClicked$1 extends Lambda implements Function0 {
    public final UserProfileFragment fragment;

    public UserProfileFragment$onFavoriteButtonClicked$1(final UserProfileFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object b() {
        final StatusObserver store = UpgradeStatusStore.instance;
        final User user = this.fragment.user;
        // The user and the favorite must both be loaded already. checkNotNull throws if either is
        // missing, so this must run only after onLoadUser and a favorite match.
        Intrinsics.checkNotNull(user);
        final FavoriteItem favorite = this.fragment.favorite;
        Intrinsics.checkNotNull(favorite);
        final UserProfileFragment$onFavoriteButtonClicked$1$1 callback = UserProfileFragment$onFavoriteButtonClicked$1$1.INSTANCE;
        final Cancelable<RemoveFavoriteResponse> call = ApiClient.service.removeFavoriteById(favorite.getId());
        store.registerCall(call);
        call.enqueue(new FavoriteResultHandler(favorite, user, callback, 3));
        return Unit.INSTANCE;
    }
}
