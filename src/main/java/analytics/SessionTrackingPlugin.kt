package analytics

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin

/**
 * Records the session start time when the app-open event passes through and starts the
 * experiment client; resets it when the session ends.
 */
@Suppress("NAME_SHADOWING")
class SessionTrackingPlugin(
    val callback: (Long) -> Unit,
) : Plugin {

    override val type: Plugin.Type = Plugin.Type.Before
    override lateinit var amplitude: Amplitude

    override fun setup(amplitude: Amplitude) {
        // the plugin keeps no reference to the instance
    }

    /**
     * App-open stores its timestamp, or -1 when it is missing, before calling back and then
     * initializing. The event is always passed on unchanged.
     */
    override fun execute(event: BaseEvent): BaseEvent {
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
