package app.constraints

import model.WorkSpec
import trackers.ConstraintTracker

/**
 * [ConstraintController] for enqueued work is waiting for the battery
 * not to be low.
 */
class BatteryNotLowCtrlr(tracker: ConstraintTracker) : ConstraintController<Boolean>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    /**
     * Work is held back whenever the tracker reports false; true lets it run.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
