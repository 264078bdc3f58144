package app.completion

import android.app.Activity
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Finished store tasks chosen by kind. Kind 2: a review info opens the store's review flow over
 * activity; a failed request is logged.
 */
class TaskCompleteListener(private val reviewManager: ReviewManager, @JvmField val kind: Int, private val activity: Activity) :
    OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            2 -> if (task.isSuccessful) reviewManager.launchReviewFlow(activity, task.result)
                else Log.e("ReviewPromptManager", "Could not request the review flow", task.exception)
        }
    }
}
