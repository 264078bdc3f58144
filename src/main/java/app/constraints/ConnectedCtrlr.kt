/*
 * Decides whether work that needs a connected network is blocked, based on the tracked
 * NetworkState.
 */
package app.constraints

import model.WorkSpec
import network.NetworkState
import trackers.ConstraintTracker
import app.workrequest.NetworkType

/**
 * [ConstraintController] for enqueued work is waiting on a connected
 * network.
 */
class ConnectedCtrlr(tracker: ConstraintTracker) : ConstraintController<NetworkState>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * Blocked unless isRequired and isConnected are both true; for example, isRequired true with
     * isConnected false gives true, so the work waits.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isRequired || !value.isConnected
    }
}
