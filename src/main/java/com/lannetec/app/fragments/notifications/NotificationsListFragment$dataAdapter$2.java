/*
 * Factory behind the fragment's dataAdapter LazyValue: one shared INSTANCE whose invoke builds a
 * new NotificationsDataAdapter on each call.
 */
package com.lannetec.app.fragments.notifications;

import t6.Lambda;

import s6.Function0;

final class NotificationsListFragment$dataAdapter$2 extends Lambda implements Function0 {
    public static final NotificationsListFragment$dataAdapter$2 INSTANCE = new NotificationsListFragment$dataAdapter$2();

    public NotificationsListFragment$dataAdapter$2() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new NotificationsDataAdapter();
    }
}
