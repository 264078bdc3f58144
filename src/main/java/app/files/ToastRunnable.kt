package app.files

import android.content.Context
import android.widget.Toast

/**
 * Shows the string resId as a toast in context when run (callers post it to the UI thread).
 */
class ToastRunnable(
    private val context: Context,
    private val resId: Int,
    private val duration: Int,
) : Runnable {
    override fun run() {
        Toast.makeText(context, resId, duration).show()
    }
}
