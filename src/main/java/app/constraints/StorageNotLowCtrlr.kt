package app.constraints

import model.WorkSpec
import trackers.ConstraintTracker

/**
 * [ConstraintController] for enqueued work is waiting for
 * storage not to be low.
 */
class StorageNotLowCtrlr(tracker: ConstraintTracker) : ConstraintController<Boolean>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow
    }

    /**
     * Work is held back whenever the tracker reports false; true lets it run.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
