/*
 * Holds a shared lock and an insertion-ordered cache in its companion, plus a per-instance
 * ResourceLimiter built with 2.
 */
package app.analytics.events

import app.files.ResourceLimiter
import java.util.LinkedHashMap

class EventStore {
    companion object {
        val LOCK: Any = Object()

        val cache: MutableMap<String, Any?> = LinkedHashMap<String, Any?>()
    }

    class Holder {

    }

    val mutex: ResourceLimiter = ResourceLimiter(2)
}
