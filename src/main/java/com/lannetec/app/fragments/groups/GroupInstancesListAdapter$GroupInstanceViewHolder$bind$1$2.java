/*
 * Holds one GroupInstance and, each time it is invoked with no arguments, logs that instance as
 * selected through EventLogger, passing its location, world name, world id, a fixed 2 and its log
 * detail.
 */
package com.lannetec.app.fragments.groups;

import core.UnitValue;

import functions.NoArgFunction;

import model.GroupInstance;

import runtime.LambdaBase;

import util.EventLogger;

final class GroupInstancesListAdapter$GroupInstanceViewHolder$bind$1$2 extends LambdaBase implements NoArgFunction {
    public final GroupInstance instance;

    public GroupInstancesListAdapter$GroupInstanceViewHolder$bind$1$2(GroupInstance instance) {
        super(0);
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        GroupInstance instance = this.instance;
        EventLogger.logInstanceSelected(instance.getLocation(), instance.getWorld().getName(), 2, instance.getWorld().getId(), instance.getLogDetail());
        // The shared unit value is returned only because invoke must give back an Object; the call
        // has no result of its own.
        return UnitValue.INSTANCE;
    }
}
