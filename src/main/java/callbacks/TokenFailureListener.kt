package callbacks

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failures of store integrity requests, chosen by kind. Kind 0: the token request for
 * requestHash failed; it is logged.
 */
class TokenFailureListener(
    @JvmField val kind: Int,
    @JvmField val requestHash: String,
    @JvmField val context: Context,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> Log.e("IntegrityHelper", "Integrity request failed for " + requestHash + ": " + e.message, e)
        }
    }
}
