/*
 * Checks whether the cached subscription state reports active after a fetch. While attempts
 * remain, it schedules an ActiveRetryTask on the main-thread handler two seconds later. Otherwise
 * it logs a warning and stops.
 */
package subscription

import android.util.Log
import app.files.Logger

class ActiveRetryHandler(
    private val attempts: Int
) : (Boolean) -> Unit {
    override fun invoke(fetchSucceeded: Boolean) {
        when {
            ApiClient.isSubscriptionActive() -> {
                Logger.debug(ApiClient.tag, "New subscription is now reporting active")
            }
            // attempts counts this check too, so the log shows one fewer; for example, attempts =
            // 3 logs 2 attempt(s) left.
            attempts > 1 -> {
                Logger.debug(ApiClient.tag, "New subscription is not reporting active yet (fetch succeeded: $fetchSucceeded), ${attempts - 1} attempt(s) left")
                ApiClient.handler.postDelayed(ActiveRetryTask(attempts), 2000L)
            }
            else -> {
                Log.w(ApiClient.tag, "Gave up waiting for the new subscription to report active", null)
            }
        }
    }
}
