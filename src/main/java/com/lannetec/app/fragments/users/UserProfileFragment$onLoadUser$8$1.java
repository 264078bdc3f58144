/*
 * Reloads the profile through loadUser whenever invoked. The String argument is cast and otherwise
 * ignored, so any value, null included, triggers the reload.
 */
package com.lannetec.app.fragments.users;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class UserProfileFragment$onLoadUser$8$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;

    public UserProfileFragment$onLoadUser$8$1(final UserProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final String s = (String)o;
        this.fragment.loadUser();
        return Unit.INSTANCE;
    }
}
