package com.lannetec.app

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin

/**
 * Analytics plugin that passes each new session id of the tracked events to onSession.
 */
class SessionIdPlugin(private val onSession: (Long) -> Unit) : Plugin {
    override val type: Plugin.Type = Plugin.Type.Enrichment
    override lateinit var amplitude: Amplitude
    private var lastSessionId: Long? = null

    override fun execute(event: BaseEvent): BaseEvent? {
        val sessionId = event.sessionId
        if (sessionId != null && sessionId != lastSessionId) {
            lastSessionId = sessionId
            onSession(sessionId)
        }
        return event
    }
}
