package analytics

import com.amplitude.core.Amplitude as b_2
import com.amplitude.core.events.BaseEvent as a_2
import com.amplitude.core.platform.Plugin as g_2

/**
 * Records the session start time when the app-open event passes through and starts the
 * experiment client; resets it when the session ends.
 */
@Suppress("NAME_SHADOWING")
class SessionTrackingPlugin(
    val callback: (Long) -> Unit,
) : g_2 {

    override val type: g_2.Type = g_2.Type.Before
    override lateinit var amplitude: b_2

    override fun setup(amplitude: b_2) {
        // the plugin keeps no reference to the instance
    }

    /**
     * App-open stores its timestamp, or -1 when it is missing, before calling back and then
     * initializing. The event is always passed on unchanged.
     */
    override fun execute(event: a_2): a_2 {
        if (event.eventType == "Mobile_AppOpen") {
            val event = event.sessionId ?: -1L

            AmplitudeWrapper.sessionStartTime = event
            this.callback(event)
            AmplitudeWrapper.initialize()
        } else if (event.eventType == "session_end") {
            AmplitudeWrapper.sessionStartTime = -1

            this.callback(-1)
        }

        return event
    }
}
