package app.events

import com.lannetec.app.api.data.events.EventQuery
import com.lannetec.app.api.data.friends.Friend
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Shared callback body. With code 0 it resumes the captured continuation with an event query's results;
 * with any other code it tells whether the captured list of ids holds a friend's id.
 */
class EventLambda(d: Int, p: Any?) : Function1<Any?, Any?> {
    private val codes: Int = d

    private val capture: Any? = p

    override fun invoke(p1: Any?): Any? {
        // The capture must match the code: a continuation for 0, and a list of ids otherwise. A
        // mismatch throws ClassCastException.
        return when (codes) {
            0 -> {
                // A null query resumes the continuation with an empty list rather than null.
                val query = p1 as EventQuery?
                val results = query?.results ?: emptyList()
                @Suppress("UNCHECKED_CAST")
                (capture as CancellableContinuation<Any?>).resume(results)
                Unit
            }
            else -> {
                // p1 must be a non-null Friend here, or the cast throws.
                val friend = p1 as Friend
                @Suppress("UNCHECKED_CAST")
                val isListed = (capture as ArrayList<String>).contains(friend.id)
                isListed
            }
        }
    }
}
