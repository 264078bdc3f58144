package com.lannetec.app.fragments.search;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

/**
 * No-op completion handler for the group icon load; it keeps no state, so the single INSTANCE
 * serves every row.
 */
final class EventAvatarCallback extends Lambda implements Function1 {
    public static final EventAvatarCallback INSTANCE = new EventAvatarCallback();

    public EventAvatarCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
