/*
 * Stores the lists from a favorite-list reply on the fragment, or null when the reply was null. No
 * views change.
 */
package com.lannetec.app.fragments.users;

import f6.Unit;

import java.util.ArrayList;

import s6.Function1;

import t6.Lambda;

import j5.FavoriteListsResponse;

final class UserProfileFragment$onUserFavorite$call$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;

    public UserProfileFragment$onUserFavorite$call$1(final UserProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final FavoriteListsResponse favoriteListsResponse = (FavoriteListsResponse)o;
        ArrayList lists;
        if (favoriteListsResponse != null) {
            lists = favoriteListsResponse.getLists();
        }
        else {
            lists = null;
        }
        this.fragment.favoriteLists = lists;
        return Unit.INSTANCE;
    }
}
