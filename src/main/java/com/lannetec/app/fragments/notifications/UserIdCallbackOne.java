/*
 * Kotlin one-argument callback that ignores its argument, removes the captured userId from the
 * shared NotificationCache.instance, then returns Unit.INSTANCE.
 */
package com.lannetec.app.fragments.notifications;

import data.NotificationCache;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class UserIdCallbackOne extends Lambda implements Function1 {
    public final String userId;

    public UserIdCallbackOne(String id) {
        super(1);
        userId = id;
    }

    @Override
    public final Object invoke(Object object) {
        NotificationCache.instance.remove(userId);
        return Unit.INSTANCE;
    }
}
