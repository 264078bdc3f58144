/*
 * Stops the pull-to-refresh spinner, clears the fragment's updatePending flag and reloads its
 * notification list when invoked.
 */
package com.lannetec.app.ui.sections.notifications

class NotificationsListFragmentSwipeToUpdate(private val fragment: NotificationsListFragment) : () -> Unit {
    override fun invoke() {
        // Stop the refreshing animation.
        val localBinding = fragment.binding
        localBinding?.refreshLayout?.isRefreshing = false

        fragment.updatePending = false

        fragment.updateNotifications()
    }

}
