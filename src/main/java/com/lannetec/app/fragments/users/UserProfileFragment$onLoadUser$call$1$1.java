/*
 * Scans the favorites from one friend list. If an entry's getFavoriteId equals the shown user's
 * ID, that entry becomes the fragment's favorite and the favorite button is retinted.
 */
package com.lannetec.app.fragments.users;

import b6.AppLogger;

import f6.Unit;

import java.util.ArrayList;

import s6.Function1;

import t6.Intrinsics;
import t6.Lambda;

import u5.User;
import j5.FavoriteItem;

final class UserProfileFragment$onLoadUser$call$1$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;
    public final User user;

    public UserProfileFragment$onLoadUser$call$1$1(final UserProfileFragment fragment, final User user) {
        super(1);
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final Object invoke(final Object o) {
        final ArrayList list = (ArrayList)o;
        AppLogger.debug(this.fragment.TAG, "UserProfileFragment():onLoadUser():getFavoriteUsersInList()");
        // Look for the shown user among the favorites of this list
        FavoriteItem favorite = null;
        // A null list gives no match, and the first matching entry wins.
        if (list != null) {
            for (final Object item : list) {
                if (Intrinsics.areEqual(((FavoriteItem)item).getFavoriteId(), this.user.getId())) {
                    favorite = (FavoriteItem)item;
                    break;
                }
            }
        }
        // With no match the field is left alone, so a miss in one list's reply cannot undo a match
        // found in another list's reply.
        if (favorite != null) {
            this.fragment.favorite = favorite;
            this.fragment.updateFavoriteButton();
        }
        return Unit.INSTANCE;
    }
}
