package push

import android.app.Activity
import app.files.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Receives the end of the push-topic unsubscribe started at logout and logs whether it worked.
 */
class UnsubscribeListener(private val activity: Activity) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Logger.info("FCMService", "Unsubscribed from the push topic on ${activity.localClassName}")
        } else {
            Logger.warn("FCMService", "Could not unsubscribe from the push topic: ${task.exception?.message}")
        }
    }
}
