package updates

import com.google.android.gms.tasks.OnFailureListener

/**
 * The store's update check failed: callback is told no update is available.
 */
class UpdateCheckFailureListener(private val callback: (Boolean) -> Unit) : OnFailureListener {
    override fun onFailure(e: Exception) = callback(false)
}
