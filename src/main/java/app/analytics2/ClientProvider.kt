package app.analytics2

import amplitude.AmplitudeLogger
import app.analytics.amplitude.InterceptorFactory
import core.RequestContext
import logging.Logger

class ClientProvider : InterceptorFactory {
    /**
     * Created on first use; every call returns this same instance whatever the context.
     */
    private val client = lazy { AmplitudeLogger() }

    override fun createInterceptor(context: RequestContext): Logger {
        return client.value
    }
}
