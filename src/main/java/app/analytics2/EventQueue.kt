/*
 * Buffers events in a deque that is created on first enqueue, and drains it by sending each event
 * to the task passed to flush. One lock guards both the deque and the flushing flag, so only one
 * caller drains at a time while others may keep adding.
 */
package app.analytics2

import com.google.android.gms.tasks.Task
import com.lannetec.app.core.NativeAndroidLayerApplication
import logging.Logger
import tasks.QueuedEvent
import java.util.ArrayDeque

class EventQueue {
    private var pending: Any? = null
    private var flushing = false
    private val lock: Any

    @Suppress("UNCHECKED_CAST")
    fun enqueue(event: QueuedEvent) {
        synchronized(lock) {
            // Until something is queued, pending stays null and flush returns at once.
            if (pending == null) pending = ArrayDeque<QueuedEvent>()
            (pending as ArrayDeque<QueuedEvent>).add(event)
        }
    }

    constructor() {
        lock = Any()
    }

    // Reuses the fields to hold the context, the logger and the permission flag.
    constructor(context: NativeAndroidLayerApplication, logger: Logger) {
        lock = context
        pending = logger
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so the flag records whether network
        // state can be read.
        flushing = context.checkCallingOrSelfPermission(
            "android.permission.ACCESS_NETWORK_STATE"
        ) == 0
        if (!flushing) {
            logger.warn("No ACCESS_NETWORK_STATE permission, offline mode is not supported. To enable, add <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> to your AndroidManifest.xml. Learn more at https://www.docs.developers.amplitude.com/data/sdks/android-kotlin/#offline-mode")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun flush(task: Task<*>) {
        synchronized(lock) {
            // A caller that finds a drain already running returns and leaves its events to that
            // loop, which polls under the same lock and so sees them.
            if (pending == null || flushing) {
                return
            }
            flushing = true
        }

        while (true) {
            // The lock is held only while polling, so send runs outside it and enqueue is never
            // blocked by a slow send. Clearing flushing inside the lock on an empty poll lets the
            // next flush start a new drain.
            val queuedEvent = synchronized(lock) {
                (pending as ArrayDeque<QueuedEvent>).poll() ?: run {
                    flushing = false
                    return
                }
            }
            queuedEvent.send(task)
        }
    }
}
