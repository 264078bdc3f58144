/*
 * Logs when a notification permission result is granted; a denial does nothing, and a null or
 * non-Boolean argument throws at the cast.
 */
package app.auth

import app.files.Logger

/**
 * Handles notification permission result.
 */
object NotificationPermissionHandler : Function1<Any?, Unit> {
    override fun invoke(granted: Any?) {
        if (granted as Boolean) {
            Logger.info("AuthManager", "User has granted notification permissions")
        }
    }
}
