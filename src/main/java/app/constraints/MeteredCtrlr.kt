/*
 * Matches work that asks for a METERED network and reports it blocked by the tracked NetworkState
 * unless that state is metered.
 */
package app.constraints

import model.WorkSpec
import network.NetworkState
import trackers.ConstraintTracker
import app.workrequest.LogTagFactory
import app.workrequest.NetworkType

/**
 * [ConstraintController] for network connections that are considered metered.
 */
class MeteredCtrlr(tracker: ConstraintTracker) : ConstraintController<NetworkState>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    /**
     * For example, isRequired true and isMetered true give false, so the work may run; isRequired
     * false alone gives true.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isRequired || !value.isMetered
    }

    companion object {
        private val TAG: String = LogTagFactory.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
