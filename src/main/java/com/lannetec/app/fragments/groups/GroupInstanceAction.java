/*
 * Callback given to a row's status view that logs an instance event for one captured group
 * instance. It passes the location, the world name and id, the instance id and the constant 2.
 */
package com.lannetec.app.fragments.groups;

import b6.Analytics;

import f6.Unit;

import n5.GroupInstance;

import s6.Function0;

import t6.Lambda;

final class GroupInstanceAction extends Lambda implements Function0 {
    public final GroupInstance instance;

    public GroupInstanceAction(GroupInstance groupInstance) {
        super(0);
        this.instance = groupInstance;
    }

    @Override
    public final Object invoke() {
        Analytics analytics = Analytics.instance;
        Analytics.logInstanceEvent(this.instance.getLocation(), this.instance.getWorld().getName(), 2, this.instance.getWorld().getId(), this.instance.getInstanceId());
        return Unit.INSTANCE;
    }
}
