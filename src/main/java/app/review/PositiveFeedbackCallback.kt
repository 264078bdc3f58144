/*
 * Logs whether a feedback submission succeeded, at info level through Logger on success and as an
 * error through android.util.Log on failure.
 */
package app.review

import android.util.Log
import app.files.Logger

internal object PositiveFeedbackCallback : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {
        if (bool) {
            Logger.info(ReviewPromptManager.TAG, "Positive feedback (thumbs up) submitted successfully")
        } else {
            Log.e(ReviewPromptManager.TAG, "Failed to submit positive feedback", null)
        }
    }
}
