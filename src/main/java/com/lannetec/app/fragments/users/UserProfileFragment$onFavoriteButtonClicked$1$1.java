/*
 * Receives the removal response, ignores it and returns Unit. Because it holds no state, one
 * shared INSTANCE serves every call.
 */
package com.lannetec.app.fragments.users;

import e5.RemoveFavoriteResponse;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

/**
 * Callback for removing a favorite
 */
final class UserProfileFragment$onFavoriteButtonClicked$1$1 extends Lambda implements Function1
{
    public static final UserProfileFragment$onFavoriteButtonClicked$1$1 INSTANCE;

    static {
        INSTANCE = new UserProfileFragment$onFavoriteButtonClicked$1$1();
    }

    public UserProfileFragment$onFavoriteButtonClicked$1$1() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final RemoveFavoriteResponse removeFavoriteResponse = (RemoveFavoriteResponse)o;
        return Unit.INSTANCE;
    }
}
