package app.handlers

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Task failures chosen by kind. Kind 1: the Google one-tap sign-in could not start; it is logged.
 */
class FailureListener(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            1 -> Log.e("GoogleOAuth", "Google One-Tap sign-in failed: ${e.message}", e)
        }
    }
}
