/*
 * Holds back work that requires charging while the tracked Boolean is false.
 */
package app.constraints

import model.WorkSpec
import trackers.ConstraintTracker

/**
 * [ConstraintController] for enqueued work is waiting for charging.
 */
class RequiresChargingCtrlr(tracker: ConstraintTracker) : ConstraintController<Boolean>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    /**
     * A true value from the tracker means the constraint is met, so the value is negated.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
