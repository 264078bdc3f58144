package analytics

import Y2.b_2
import Z2.a_2
import a3.g_2
import a3.j_2

/**
 * Records the session start time when the app-open event passes through and starts the
 * experiment client; resets it when the session ends.
 */
@Suppress("NAME_SHADOWING")
class SessionTrackingPlugin(
    val callback: (Long) -> Unit,
) : g_2 {

    override fun getType(): j_2.a_2 = j_2.a_2.Before

    override fun g(amplitude: b_2) {
        // the plugin keeps no reference to the instance
    }

    /**
     * App-open stores its timestamp, or -1 when it is missing, before calling back and then
     * initializing. The event is always passed on unchanged.
     */
    override fun e(event: a_2): a_2 {
        if (event.a() == "Mobile_AppOpen") {
            val event = event.e ?: -1L

            AmplitudeWrapper.sessionStartTime = event
            this.callback(event)
            AmplitudeWrapper.initialize()
        } else if (event.a() == "session_end") {
            AmplitudeWrapper.sessionStartTime = -1

            this.callback(-1)
        }

        return event
    }
}
