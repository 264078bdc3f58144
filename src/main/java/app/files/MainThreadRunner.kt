package app.files

import android.os.Handler
import android.os.Looper

object MainThreadRunner {
    /**
     * Bound to the main looper, so posted actions run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // Runs inline when already on the main thread, otherwise posts to it.
    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post { action() }
    }

    // Posts the action to the main thread, to run after what is already queued.
    fun post(action: () -> Any?) {
        mainHandler.post { action() }
    }
}
