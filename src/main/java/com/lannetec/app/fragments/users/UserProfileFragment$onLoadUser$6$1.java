/*
 * Reloads the profile through loadUser. The Boolean argument is unboxed but its value is unused,
 * so true and false act the same.
 */
package com.lannetec.app.fragments.users;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class UserProfileFragment$onLoadUser$6$1 extends Lambda implements Function1
{
    public final UserProfileFragment fragment;

    public UserProfileFragment$onLoadUser$6$1(final UserProfileFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        ((Boolean)o).booleanValue();
        this.fragment.loadUser();
        return Unit.INSTANCE;
    }
}
