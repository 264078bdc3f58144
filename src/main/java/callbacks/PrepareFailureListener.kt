package callbacks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failures of store integrity preparation, chosen by kind. Kind 0: the token provider could not
 * be prepared; it is logged, and with no provider later token requests fail at once.
 */
class PrepareFailureListener(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> Log.e("IntegrityHelper", "Integrity request failed: " + e.message, e)
        }
    }
}
