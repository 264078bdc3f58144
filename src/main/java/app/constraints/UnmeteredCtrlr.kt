/*
 * Matches work that needs an unmetered network and reports it blocked by the tracked NetworkState
 * while that network is metered.
 */
package app.constraints

import android.os.Build
import model.WorkSpec
import network.NetworkState
import trackers.ConstraintTracker
import app.workrequest.NetworkType

/**
 * [ConstraintController] for network connections that are not metered.
 */
class UnmeteredCtrlr(tracker: ConstraintTracker) : ConstraintController<NetworkState>(
    tracker
) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type: NetworkType = workSpec.constraints.requiredNetworkType
        // && binds tighter than ||, so TEMPORARILY_UNMETERED counts only on API level R or above;
        // below R such work is not matched here.
        return type == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == NetworkType.TEMPORARILY_UNMETERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isRequired || value.isMetered
    }
}
