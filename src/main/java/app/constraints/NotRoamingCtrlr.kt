/*
 * Matches work that asks for a NOT_ROAMING network and reports it blocked by the tracked
 * NetworkState unless the network is not roaming.
 */
package app.constraints

import model.WorkSpec
import network.NetworkState
import trackers.ConstraintTracker
import app.workrequest.LogTagFactory
import app.workrequest.NetworkType

/**
 * [ConstraintController] for network connections that are not roaming.
 */
class NotRoamingCtrlr(tracker: ConstraintTracker) : ConstraintController<NetworkState>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    /**
     * For example, isRequired true with isNotRoaming false gives true, so the work waits; both
     * true give false and let it run.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isRequired || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = LogTagFactory.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
