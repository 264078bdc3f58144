/*
 * Declares the callbacks whose onChanged CueTimeline.notifyListeners calls on each non-null
 * listener.
 */
package app.push

import com.lannetec.app.api.data.notifications.Notification

interface NotificationListener {
    fun onChanged()
    fun onAdded(notification: Notification)
    fun onRemoved(notification: Notification)
}
