/*
 * Receives a notification after the server confirms a group was left.
 */
package app.group

interface GroupLeaveListener {
    fun onGroupLeft()
}
