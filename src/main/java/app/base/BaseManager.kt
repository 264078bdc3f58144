package app.base

import retrofit2.Call
import java.util.Collections
import java.util.WeakHashMap

/**
 * Base of the app's managers: keeps the API calls a manager has started while they are still
 * referenced (the HTTP client holds a call until it ends; finished calls drop out by themselves).
 * mode is the manager variant its subclass passes on (0 for the shared managers).
 */
open class BaseManager(val mode: Int = 0) {
    val pendingCalls: MutableSet<Call<*>> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun trackRequest(call: Call<*>) {
        pendingCalls.add(call)
    }

    fun register(call: Call<*>) = trackRequest(call)

    fun track(call: Call<*>) = trackRequest(call)

    fun trackCall(call: Call<*>) = trackRequest(call)

    fun registerCall(call: Call<*>) = trackRequest(call)
}
