/*
 * Behaves like UserIdCallbackOne: invoked with any argument, it removes the stored userId from
 * NotificationCache.instance and returns Unit.INSTANCE.
 */
package com.lannetec.app.fragments.notifications;

import data.NotificationCache;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UserIdCallbackTwo extends Lambda implements Function1 {
    public final String userId;

    public UserIdCallbackTwo(String id) {
        super(1);
        userId = id;
    }

    @Override
    public final Object invoke(Object object) {
        NotificationCache.instance.remove(userId);
        return Unit.INSTANCE;
    }
}
